package com.prinerex.tiantianshuiyin.team.bean;

/**
 * The user's teams; each entry holds the team and the user's place in it.
 */
public class MyTeamBean {

    /**
     * A team of the user: is_create and is_mgr are 1 for yes and 2 for no, syn_photo_hd is 1 when
     * the user's photos go to the team, is_all_img is 1 when every member sees all photos.
     */
    public static class DataBean {
        private int id;
        private String name;
        private int syn_photo_hd;
        private int is_create;
        private int is_mgr;
        private int is_all_img;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSyn_photo_hd() {
            return syn_photo_hd;
        }

        public void setSyn_photo_hd(int syn_photo_hd) {
            this.syn_photo_hd = syn_photo_hd;
        }

        public int getIs_create() {
            return is_create;
        }

        public int getIs_mgr() {
            return is_mgr;
        }

        public int getIs_all_img() {
            return is_all_img;
        }

        public void setIs_all_img(int is_all_img) {
            this.is_all_img = is_all_img;
        }
    }
}
