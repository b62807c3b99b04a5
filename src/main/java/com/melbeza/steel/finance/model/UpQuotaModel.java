/*
 * Carries the state of a quota upgrade application as a Serializable bean. It holds boolean
 * progress flags, a process status and an upgrade type stored as strings, and a nested
 * MessagesBean of per-item texts. Callers compare processStatus and upgradeType with the public
 * constants declared here. The bean does no checks itself, so any other string is stored
 * unchanged. Every field can be written through a setter except id, which has only a getter.
 */
package com.melbeza.steel.finance.model;

import java.io.Serializable;

public class UpQuotaModel implements Serializable {

    /**
     * These are the expected values of processStatus. Compare them with equals, since deserialized
     * strings are separate objects from these constants.
     */
    public static final String PROCESS_STATUS_APPLY = "apply";
    public static final String PROCESS_STATUS_REJECT = "reject";
    public static final String PROCESS_STATUS_AUDITING = "auditing";
    public static final String PROCESS_STATUS_MATERIALREJECT = "materialReject";

    /**
     * These are the expected values of upgradeType, and they match the names of MessagesBean's
     * quick and tax fields.
     */
    public static final String UPGRADE_TYPE_QUICK = "quick";
    public static final String UPGRADE_TYPE_TAX = "tax";
    private boolean success;
    private boolean companyAuthen;
    private boolean investigated;
    private boolean declaration;
    /**
     * The date is kept as received text; nothing here parses or validates it.
     */
    private String nextDateString;
    private String rejectionMessage;
    private String phoneNo;
    private String processStatus;
    private boolean quickQuotaApplyed;
    private String upgradeType;
    private String id;
    private MessagesBean messages;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isCompanyAuthen() {
        return companyAuthen;
    }

    public void setCompanyAuthen(boolean companyAuthen) {
        this.companyAuthen = companyAuthen;
    }

    public boolean isInvestigated() {
        return investigated;
    }

    public void setInvestigated(boolean investigated) {
        this.investigated = investigated;
    }

    public boolean isDeclaration() {
        return declaration;
    }

    public void setDeclaration(boolean declaration) {
        this.declaration = declaration;
    }

    public String getNextDateString() {
        return nextDateString;
    }

    public void setNextDateString(String nextDateString) {
        this.nextDateString = nextDateString;
    }

    public String getRejectionMessage() {
        return rejectionMessage;
    }

    public void setRejectionMessage(String rejectionMessage) {
        this.rejectionMessage = rejectionMessage;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

    public boolean isQuickQuotaApplyed() {
        return quickQuotaApplyed;
    }

    public void setQuickQuotaApplyed(boolean quickQuotaApplyed) {
        this.quickQuotaApplyed = quickQuotaApplyed;
    }

    public String getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeType(String upgradeType) {
        this.upgradeType = upgradeType;
    }

    public String getId() {
        return id;
    }

    public MessagesBean getMessages() {
        return messages;
    }

    public void setMessages(MessagesBean messages) {
        this.messages = messages;
    }

    /**
     * This class must itself stay Serializable. Otherwise, serializing an UpQuotaModel whose
     * messages field is non-null throws NotSerializableException.
     */
    public static class MessagesBean implements Serializable {

        /**
         * Each string lines up by name with an outer flag (companyAuthen, declaration) or an
         * upgrade type constant (quick, tax). There are no setters, so these values can only be
         * filled by field-level means such as deserialization.
         */
        private String companyAuthen;
        private String declaration;
        private String quick;
        private String tax;

        public String getCompanyAuthen() {
            return companyAuthen;
        }

        public String getDeclaration() {
            return declaration;
        }

        public String getQuick() {
            return quick;
        }

        public String getTax() {
            return tax;
        }
    }
}
