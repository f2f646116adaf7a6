/*
 * Read-only record of the user's ID images, business licence, three certificates and seal picture,
 * plus one review status for the set. The image fields are Strings and null when missing from the
 * reply.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * The user's signing documents and seal with its review status (1 refused, 9 passed).
 */
public class SignatureManage extends BaseBean {
    private String idHeadImg;
    private String idTailImg;
    private String businessLicense;
    private String certificatesOne;
    private String certificatesTwo;
    private String certificatesThree;
    private String sealPic;
    /**
     * Codes other than 1 and 9, including the 0 an absent status gives, fall outside the two
     * listed states.
     */
    private int status;

    public String getIdHeadImg() {
        return idHeadImg;
    }

    public String getIdTailImg() {
        return idTailImg;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public String getCertificatesOne() {
        return certificatesOne;
    }

    public String getCertificatesTwo() {
        return certificatesTwo;
    }

    public String getCertificatesThree() {
        return certificatesThree;
    }

    public String getSealPic() {
        return sealPic;
    }

    public int getStatus() {
        return status;
    }
}
