package com.brasaro.yunhulu.cloudgourd.adapter;

/**
 * 未做题练习的答题卡：按本次练习的位置编号，对错取本次作答的结果，显示同 CardAdapter。
 */
public class AnserUnAnserCardAdapter extends CardAdapter {
}
