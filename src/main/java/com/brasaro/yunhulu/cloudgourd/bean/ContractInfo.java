/*
 * A contract as received: name, named settings and titled sections. The exif JSON is kept as a raw
 * string, and its party B data has the shape of ContractExif.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * An electronic contract: name, settings, sections and exif JSON (party B).
 */
public class ContractInfo extends BaseBean {
    private String name;
    private List<ContractInfoConfig> configs;
    private List<ContractInfoTitle> titles;
    /**
     * This is the raw JSON text and is not parsed here.
     */
    private String exif;

    public String getName() {
        return name;
    }

    public List<ContractInfoConfig> getConfigs() {
        return configs;
    }

    public List<ContractInfoTitle> getTitles() {
        return titles;
    }

    public String getExif() {
        return exif;
    }
}
