package com.melbeza.steel.hrd.model;

/**
 * goods	商品
 * 其前缀的含义 auc:原价 ds:地方  hrd:无锡	dcj：长江
 */

public class Goods {

    /**
     * All fields are public with no accessors; unset ones read 0, false or null.
     */
    public long auction_id;   //ID,/sku id 点击进入详情页，带这个id  初步名字为sku_id
    public String detail_url;   //rul,/在这里写商品详情页的href地址
    public String shop_domain; //地方URL	/供应商名称旁边，跳供应商这个一个域名。组成供应商名字旁边的跳进入供应商首页的跳转的地址
    public String pict_url;    //商品图片	/这个是约定好的，图片显示的时候，只显示一张图片，不再有轮播和查看图片。
    public int sku_size;       //拼成一个关键字	/后台格式化，规格。ssm-2013
    public String price_dis;    //提示的价格	/注意显示，容器小的时候，hrd后面的没有5001.9 /5002	/hrd或者是ad前缀
    public String price_suffix; //价格名称的后缀  提示价格的后缀，显示在价格后边，提示作用，有的是吨，有的是米。
    public String company_name; //地方 无锡		/修改为公司的名称
    public String material;     //材质 GCr15		/真实的材质
    public String manufactor;   //产地 鞍钢		/真实的产地。
    public int evaluate_cnt;    //评价条数  此处不用。为了兼容老接口
    public String evaluate_cnt_display; //商品显示评论数 485	评论的数量，供应商的评论数量，显示在商品图片的左下角
    /**
     * adOfferFlag and auth_finance_flag are 0/1 ints, while spotMarketFlag is a boolean.
     */
    public int adOfferFlag;    //是否为广告0否1是
    public boolean spotMarketFlag;  //大门户列表时，商品是否为即期宝（true:是，false：不是)
    public String  unit;        //单位
    public String member_id;  //memberId,此商品的所属会员Id
    public int auth_finance_flag;  //大门户列表时，表示商品卖家是否认证了资金(1:是，0：不是)
    public String pm_name;  //商品品名
    public String specification; //规格
}
