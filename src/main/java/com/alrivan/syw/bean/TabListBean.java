/*
 * Models the label list for one category, which GetCommonVideoImpl parses with Gson after the
 * labels request succeeds.
 */
package com.alrivan.syw.bean;

import java.util.List;

/**
 * 分类下的标签
 */

public class TabListBean {

    private String Result;
    /**
     * LabelList keeps its capital L so that Gson, which maps by field name, matches the JSON key.
     */
    public List<LabelListBean> LabelList;

    public List<LabelListBean> getLabelList() {
        return LabelList;
    }

    public static class LabelListBean {
        private int labelId;
        private String labelName;

        public int getLabelId() {
            return labelId;
        }

        public void setLabelId(int labelId) {
            this.labelId = labelId;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }
    }
}
