package com.brasaro.yunhulu.cloudgourd.bean;

import java.io.Serializable;

/**
 * Base of the beans: makes them Serializable so they can travel in intents and bundles.
 */
public class BaseBean implements Serializable {
}
