package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A dictionary entry of the art copyright form (area or urgency).
 */
public class ArtUrgent extends DictInfo {
}
