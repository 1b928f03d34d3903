// Stand-in for SuspensionIndexBar's data helper: pinyin through pinyin4j, "#" for non-letters, items
// that skip pinyin first, "#" last, the rest by pinyin.
package com.mcxtzhang.indexlib.IndexBar.helper;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Collections;
import java.util.List;

public class IndexBarDataHelperImpl implements IIndexBarDataHelper {
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public IndexBarDataHelperImpl() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    @Override
    public IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) return this;
        for (BaseIndexPinyinBean bean : datas) {
            if (!bean.isNeedToPinyin()) continue;
            String target = bean.getTarget() == null ? "" : bean.getTarget();
            String pinyin;
            try {
                pinyin = PinyinHelper.toHanYuPinyinString(target, format, "", true).toUpperCase();
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                pinyin = target.toUpperCase();
            }
            bean.setBaseIndexPinyin(pinyin);
            char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
            bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
        }
        return this;
    }

    @Override
    public IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) return this;
        convert(datas);
        Collections.sort(datas, (a, b) -> rank(a) != rank(b) ? rank(a) - rank(b)
                : rank(a) == 0 ? 0 : a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin()));
        return this;
    }

    private static int rank(BaseIndexPinyinBean bean) {
        return !bean.isNeedToPinyin() ? 0 : "#".equals(bean.getBaseIndexTag()) ? 2 : 1;
    }
}
