package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * Stand-in for the SDK's login answer: the user's id, key, name, head image and WeChat flag.
 */
public class LoginInfoBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String user_id;
        private String ukey;
        private String nickname;
        private String headimg;
        private String wechat;

        public String getUser_id() {
            return user_id;
        }

        public String getUkey() {
            return ukey;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getWechat() {
            return wechat;
        }
    }
}
