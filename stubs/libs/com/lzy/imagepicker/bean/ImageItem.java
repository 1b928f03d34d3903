// Stand-in for ImagePicker's ImageItem: only named as a list element type, no member is used.
package com.lzy.imagepicker.bean;

public class ImageItem {
}
