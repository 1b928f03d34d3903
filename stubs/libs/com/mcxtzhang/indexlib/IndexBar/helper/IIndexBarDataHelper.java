// Stand-in for SuspensionIndexBar's IIndexBarDataHelper: files items under pinyin initials and sorts them.
package com.mcxtzhang.indexlib.IndexBar.helper;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

public interface IIndexBarDataHelper {
    IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> datas);

    IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas);
}
