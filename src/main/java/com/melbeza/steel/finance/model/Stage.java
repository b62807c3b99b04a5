package com.melbeza.steel.finance.model;

/**
 * 根据状态，当前要展示哪个页面
 */

public interface Stage {
    /**
     * These values share the 100-702 numbering with the FAST_STATUS codes in
     * CreditQuotaStatusModel.
     */
    int STAGE_COMPANY_LICENCE_UPLOAD=100 ;//文件上传1 三证合一时展示
    int STAGE_LEGAL_PERSON_LICENCE_UPLOAD=200 ;//文件上传2 法人
    int STAGE_COMMITMENT_UPLOAD=300 ;//文件上传3 承诺函
    int STAGE_SMALL_AUTHENTICATION=400 ;//小额鉴权
    int STAGE_AUDITING=500 ;//审核中
    int STAGE_SUCCESS=600 ;//授信额度页
    int STAGE_REJECTED=700 ;//驳回-可重新申请
    int STAGE_AUDITING_FAIL=701 ;//复审被驳回
    int STAGE_BACK_LIST=702 ;//被拉入黑名单

}
