package com.bravario.oursky.util;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The image engine handed to Matisse; the Matisse stand-in asks nothing of it.
 */
public class MyGlideEngine implements ImageEngine {
}
