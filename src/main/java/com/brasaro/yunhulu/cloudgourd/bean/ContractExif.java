/*
 * Shape of a contract's exif data: party B's name, address, phone and seal picture.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Exif of a contract: party B's details.
 */
public class ContractExif extends BaseBean {
    /**
     * This is null when the reply has no contractinfo entry.
     */
    private ContractInfoIn contractinfo;

    public ContractInfoIn getContractinfo() {
        return contractinfo;
    }

    /**
     * Party B: name, address, phone and seal picture.
     */
    public static class ContractInfoIn extends BaseBean {
        private String name;
        private String address;
        private String phone;
        private String pic;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getPic() {
            return pic;
        }
    }
}
