// Stand-in for Matisse's ImageEngine: the system picker draws its own thumbnails, so nothing is asked of it.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
