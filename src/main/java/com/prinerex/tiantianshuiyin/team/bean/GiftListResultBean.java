package com.prinerex.tiantianshuiyin.team.bean;

import com.prinerex.tiantianshuiyin.bean.MyListResultBean;

/**
 * A backend answer carrying a list in data, as MyListResultBean.
 */
public class GiftListResultBean<T> extends MyListResultBean<T> {
}
