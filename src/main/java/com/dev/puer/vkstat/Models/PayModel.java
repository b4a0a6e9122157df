/*
 * Prices an order from its chosen options: setters record the country, male value, speed level
 * (order_rate) and base like and fun prices, and getSumLikes and getSumFuns add surcharges to
 * those bases. getOptions lists the chosen options, and getOrder_rate lifts low levels to 2 while
 * isFun is set. country and male must stay non-null, since the pricing methods call equals and
 * isEmpty on them.
 */
package com.dev.puer.vkstat.Models;

import android.content.Context;

public class PayModel {
    private Context context;

    private String country, male;
    private boolean isFun;

    public boolean isFun() {
        return isFun;
    }

    public void setIsFun(boolean fun) {
        isFun = fun;
    }

    public static final String RU="Russia", UA="Ukraine", BY="BY",
            BOY = "boy", GIRL = "girl", ALL = "all",
            SOCIAL = "vk", LIKE ="like", FUN = "fun";
    private int order_rate, summma, like, fun;

    /**
     * Defaults mean nothing is chosen: any country, empty male, speed 0, like price 25, fun price
     * 0.
     */
    public PayModel(Context context) {
        this.context = context;
        this.country = ALL;
        this.male = "";
        this.order_rate = 0;
        this.like = 25;
        this.fun = 0;
        isFun = true;
    }

    /**
     * Country RU with speed 1 gives " Страна Скорость"; with nothing chosen the result is an empty
     * string.
     */
    public String getOptions(){
        String options="";
        if(!country.equals(ALL)) options+=" Страна";
        if(!male.isEmpty())options+=" Пол";
        if(order_rate>0)options+=" Скорость";
        return options;
    }

    /**
     * Int arithmetic: fun 10, country RU, empty male and order_rate 3 give 10 + 5 + 10 = 25. Reads
     * the raw field, not getOrder_rate; levels 0–2 each add half, and values outside 0–4 add
     * nothing.
     */
    public int getSumFuns(){

        int summ = fun;
        if(!country.equals(ALL))summ+=(fun/2);
        if(!male.equals("")) summ+=(fun/2);
        switch (order_rate){
            case 0: //+50%
                summ += fun/2;
                break;
            case 1: //+50%
                summ += fun/2;
                break;
            case 2: //+50%
                summ += fun/2;
                break;

            case 3: //+100%
                summ += (fun);
                break;

            case 4: //+150%
                summ += (fun+(fun/2));
                break;

        }
        return summ;
    }

    /**
     * like/2 and like/4 are int divisions before widening, so like 25 with country and male set
     * and order_rate 2 gives 25 + 12 + 12 + 18 = 67; level 0 adds nothing here.
     */
    public int getSumLikes(){

        double summ = like;

        if(!country.equals(ALL))summ+=(like/2);
        if(!male.isEmpty()) summ+=(like/2);

        if(order_rate>0) {
            switch (order_rate) {
                case 1: //+50%
                    summ += (like / 2);
                    break;
                case 2: //+75%
                    summ += ((like/4)*3);
                    break;

                case 3: //+100%
                    summ += (like);
                    break;

                case 4: //+150%
                    summ += (like+(like/2));
                    break;

            }
        }
        return (int)summ;
    }


    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getMale() {
        return male;
    }

    public void setMale(String male) {
        this.male = male;
    }

    /**
     * With isFun true, the default, levels 0–2 all report as 2, while both sum methods still see
     * the stored value.
     */
    public int getOrder_rate() {
        if(isFun && order_rate<=2) return 2;
        else return order_rate;
    }

    public void setOrder_rate(int order_rate) {
        this.order_rate = order_rate;
    }

    public int getSummma() {
        return summma;
    }

    public void setSummma(int summma) {
        this.summma = summma;
    }


    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getFun() {
        return fun;
    }

    public void setFun(int fun) {
        this.fun = fun;
    }
}
