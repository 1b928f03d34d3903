// Stand-in for SuspensionIndexBar's ISuspensionInterface: an item that files under a letter header.
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {
    boolean isShowSuspension();

    String getSuspensionTag();
}
