/*
 * Models a reply made of an int Flag, a Msg String and a list of nested ResultBean entries;
 * ResultBean holds VersionId, AppVersion, RoadCode, Url and IsFocus, and both classes are plain
 * getter/setter beans.
 */
package com.dornetec.android.chs.model;

import java.util.List;

public class InnJiaBackJsonOfVersionUpdate {

    private int Flag;
    private String Msg;
    /**
     * Result stays null until setResult is called, and getResult returns the stored list reference
     * itself, so changes made to the returned list are seen through this object.
     */
    private List<ResultBean> Result;

    public int getFlag() {
        return Flag;
    }

    public void setFlag(int Flag) {
        this.Flag = Flag;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    /**
     * Declared static, so a ResultBean can be created without an enclosing
     * InnJiaBackJsonOfVersionUpdate instance.
     */
    public static class ResultBean {

        private int VersionId;
        private String AppVersion;
        private String RoadCode;
        private String Url;
        /**
         * IsFocus is an int rather than a boolean; this class gives no meaning to its values.
         */
        private int IsFocus;

        public int getVersionId() {
            return VersionId;
        }

        public void setVersionId(int VersionId) {
            this.VersionId = VersionId;
        }

        public String getAppVersion() {
            return AppVersion;
        }

        public void setAppVersion(String AppVersion) {
            this.AppVersion = AppVersion;
        }

        public String getRoadCode() {
            return RoadCode;
        }

        public void setRoadCode(String RoadCode) {
            this.RoadCode = RoadCode;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public int getIsFocus() {
            return IsFocus;
        }

        public void setIsFocus(int IsFocus) {
            this.IsFocus = IsFocus;
        }
    }
}
