/*
 * Posts a patent's identifiers and fee years to the standard annual-fee endpoint and hands the
 * parsed reply to the caller's callback.
 */
package com.brasaro.yunhulu.cloudgourd.mvp.model;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.lzy.okgo.OkGo;

/**
 * Patent annual fees.
 */
public class AnnualFeeModel {

    /** The standard fee per patent year (List StandFee), from the patent's dates and paid years. */
    public <T> void patentStandFee(String publicationDate, String docNo, String type, String jh,
                                   String applicationDate, String payYear, String reduceYear, JsonCallback<T> callback) {
        // Every value is sent as the caller's string. No token or tag is added, so this request
        // cannot be cancelled by tag.
        OkGo.<T>post(Constant.PatentStandYearFee)
                .params("publication_date", publicationDate)
                .params("doc_no", docNo)
                .params("type", type)
                .params("jh", jh)
                .params("application_date", applicationDate)
                .params("pay_year", payYear)
                .params("reduce_year", reduceYear)
                .execute(callback);
    }
}
