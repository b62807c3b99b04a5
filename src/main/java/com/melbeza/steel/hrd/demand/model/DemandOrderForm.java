package com.melbeza.steel.hrd.demand.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.libutils.model.BaseCardInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 询价单(采购需求)表单：发布/修改询价单时整体作为请求体提交，也作为 extra "demandorderform_data" 在页面间传递
 */
public class DemandOrderForm implements Serializable {

    private String id;
    private String loginKey;
    private String sdkToken;
    private String sessionId;
    private String captcha;
    private String operateType;
    private int version;
    private String sellerMemberId;
    private boolean offerDirectOrder;
    private String companyName;
    private String province;
    private String city;
    private String area;
    private String contactTel;
    private String contactDisplay;
    private String tradeType;
    private int agreedRepayDay;
    private String quoteRequirement;
    private String quoteEndTimeType;
    private String quoteEndTime;
    private String expectedDeliveryDate;
    private int overt;
    private String remarks;
    private String supplementExplain;
    private String imageUrl;
    private List<ImageInfoBean> imageInfoBeans = new ArrayList<>();
    private List<DemandOrderFormBean> steelMaterialList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoginKey(String loginKey) {
        this.loginKey = loginKey;
    }

    public void setSdkToken(String sdkToken) {
        this.sdkToken = sdkToken;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getSellerMemberId() {
        return sellerMemberId;
    }

    public void setSellerMemberId(String sellerMemberId) {
        this.sellerMemberId = sellerMemberId;
    }

    public boolean isOfferDirectOrder() {
        return offerDirectOrder;
    }

    public void setOfferDirectOrder(boolean offerDirectOrder) {
        this.offerDirectOrder = offerDirectOrder;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getContactDisplay() {
        return contactDisplay;
    }

    public void setContactDisplay(String contactDisplay) {
        this.contactDisplay = contactDisplay;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public int getAgreedRepayDay() {
        return agreedRepayDay;
    }

    public void setAgreedRepayDay(int agreedRepayDay) {
        this.agreedRepayDay = agreedRepayDay;
    }

    public String getQuoteRequirement() {
        return quoteRequirement;
    }

    public void setQuoteRequirement(String quoteRequirement) {
        this.quoteRequirement = quoteRequirement;
    }

    public String getQuoteEndTimeType() {
        return quoteEndTimeType;
    }

    public void setQuoteEndTimeType(String quoteEndTimeType) {
        this.quoteEndTimeType = quoteEndTimeType;
    }

    public String getQuoteEndTime() {
        return quoteEndTime;
    }

    public void setQuoteEndTime(String quoteEndTime) {
        this.quoteEndTime = quoteEndTime;
    }

    public String getExpectedDeliveryDate() {
        return expectedDeliveryDate;
    }

    public void setExpectedDeliveryDate(String expectedDeliveryDate) {
        this.expectedDeliveryDate = expectedDeliveryDate;
    }

    public int getOvert() {
        return overt;
    }

    public void setOvert(int overt) {
        this.overt = overt;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSupplementExplain() {
        return supplementExplain;
    }

    public void setSupplementExplain(String supplementExplain) {
        this.supplementExplain = supplementExplain;
    }

    /**
     * 附件列表的 json，提交前由 imageInfoBeans 生成
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<ImageInfoBean> getImageInfoBeans() {
        if (imageInfoBeans == null) {
            imageInfoBeans = new ArrayList<>();
        }
        return imageInfoBeans;
    }

    public void addImageInfoBean(ImageInfoBean imageInfoBean) {
        getImageInfoBeans().add(imageInfoBean);
    }

    /**
     * 采购商品行
     */
    public List<DemandOrderFormBean> getDemandOrderFormList() {
        if (steelMaterialList == null) {
            steelMaterialList = new ArrayList<>();
        }
        return steelMaterialList;
    }

    public List<DemandOrderFormBean> getSteelMaterialList() {
        return getDemandOrderFormList();
    }

    public void addSteelMaterialListBean(DemandOrderFormBean bean) {
        getDemandOrderFormList().add(bean);
    }

    /**
     * 一行采购商品：品名、材质、品类、规格数量等；作为卡片数据绑定到询价单行视图
     */
    public static class DemandOrderFormBean extends BaseCardInfo implements Serializable, Cloneable {
        private String proId;
        private String productName;
        private String material;
        private String materialId;
        private String shape1;
        private String shape2;
        private List<DOFBSkuBean> DOFBSkuList = new ArrayList<>();

        public String getProId() {
            return proId;
        }

        public void setProId(String proId) {
            this.proId = proId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getMaterial() {
            return material;
        }

        public void setMaterial(String material) {
            this.material = material;
        }

        public String getMaterialId() {
            return materialId;
        }

        public void setMaterialId(String materialId) {
            this.materialId = materialId;
        }

        public String getShape1() {
            return shape1;
        }

        public void setShape1(String shape1) {
            this.shape1 = shape1;
        }

        public String getShape2() {
            return shape2;
        }

        public void setShape2(String shape2) {
            this.shape2 = shape2;
        }

        public List<DOFBSkuBean> getDOFBSkuList() {
            if (DOFBSkuList == null) {
                DOFBSkuList = new ArrayList<>();
            }
            return DOFBSkuList;
        }

        /**
         * 复制一行：规格数量列表逐项复制，改动副本不影响原行
         */
        @Override
        public DemandOrderFormBean clone() throws CloneNotSupportedException {
            DemandOrderFormBean bean = (DemandOrderFormBean) super.clone();
            bean.DOFBSkuList = new ArrayList<>();
            for (DOFBSkuBean skuBean : getDOFBSkuList()) {
                bean.DOFBSkuList.add(skuBean.clone());
            }
            return bean;
        }

        /**
         * 规格、数量、单位、钢厂
         */
        public static class DOFBSkuBean implements Serializable, Cloneable {
            private String spec;
            private String specJson;
            private SpecValueObjBean specValueObj;
            private String amount;
            private String unit;
            private String manufactor;
            private List<SteelWorkInfo> manufactorList = new ArrayList<>();

            public String getSpec() {
                return spec;
            }

            public void setSpec(String spec) {
                this.spec = spec;
            }

            public void setSpecJson(String specJson) {
                this.specJson = specJson;
            }

            public SpecValueObjBean getSpecValueObj() {
                if (specValueObj == null) {
                    specValueObj = new SpecValueObjBean();
                }
                return specValueObj;
            }

            public void setSpecValueObj(SpecValueObjBean specValueObj) {
                this.specValueObj = specValueObj;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setManufactor(String manufactor) {
                this.manufactor = manufactor;
            }

            public List<SteelWorkInfo> getManufactorList() {
                if (manufactorList == null) {
                    manufactorList = new ArrayList<>();
                }
                return manufactorList;
            }

            @Override
            public DOFBSkuBean clone() throws CloneNotSupportedException {
                DOFBSkuBean skuBean = (DOFBSkuBean) super.clone();
                skuBean.manufactorList = new ArrayList<>(getManufactorList());
                skuBean.specValueObj = getSpecValueObj().clone();
                return skuBean;
            }
        }

        /**
         * 结构化规格：品类编码 type 和各输入项 specValue
         */
        public static class SpecValueObjBean implements Serializable, Cloneable {
            private String type;
            private SpecValueBean specValue;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public SpecValueBean getSpecValue() {
                if (specValue == null) {
                    specValue = new SpecValueBean();
                }
                return specValue;
            }

            public void setSpecValue(SpecValueBean specValue) {
                this.specValue = specValue;
            }

            @Override
            public SpecValueObjBean clone() throws CloneNotSupportedException {
                SpecValueObjBean objBean = (SpecValueObjBean) super.clone();
                objBean.specValue = getSpecValue().clone();
                return objBean;
            }

            /**
             * 规格各输入项，字段名即 NormInputModel 中的 key
             */
            public static class SpecValueBean implements Serializable, Cloneable {
                private CodeBean edgeLength1;
                private CodeBean edgeLength2;
                private CodeBean wallThickness;
                private CodeBean length;
                private CodeBean od;
                private CodeBean thickness;
                private CodeBean width;
                private CodeBean diameter;
                private CodeBean nominalDiameter;

                /**
                 * 按 NormInputModel 的 key 取输入项，没有时新建；未知 key 返回一个不保存的空项
                 */
                public CodeBean getField(String key) {
                    if (NormInputModel.EDGE_LENGTH1.equals(key)) {
                        return edgeLength1 == null ? (edgeLength1 = new CodeBean()) : edgeLength1;
                    } else if (NormInputModel.EDGE_LENGTH2.equals(key)) {
                        return edgeLength2 == null ? (edgeLength2 = new CodeBean()) : edgeLength2;
                    } else if (NormInputModel.WALL_THICKNESS.equals(key)) {
                        return wallThickness == null ? (wallThickness = new CodeBean()) : wallThickness;
                    } else if (NormInputModel.LENGTH.equals(key)) {
                        return length == null ? (length = new CodeBean()) : length;
                    } else if (NormInputModel.OD.equals(key)) {
                        return od == null ? (od = new CodeBean()) : od;
                    } else if (NormInputModel.THICKNESS.equals(key)) {
                        return thickness == null ? (thickness = new CodeBean()) : thickness;
                    } else if (NormInputModel.WIDTH.equals(key)) {
                        return width == null ? (width = new CodeBean()) : width;
                    } else if (NormInputModel.DIAMETER.equals(key)) {
                        return diameter == null ? (diameter = new CodeBean()) : diameter;
                    } else if (NormInputModel.NOMINAL_DIAMETER.equals(key)) {
                        return nominalDiameter == null ? (nominalDiameter = new CodeBean()) : nominalDiameter;
                    }
                    return new CodeBean();
                }

                /**
                 * 任一输入项有值即为有内容
                 */
                public boolean hasContent() {
                    CodeBean[] fields = {edgeLength1, edgeLength2, wallThickness, length, od, thickness,
                            width, diameter, nominalDiameter};
                    for (CodeBean field : fields) {
                        if (field != null && !TextUtils.isEmpty(field.getValue())) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public SpecValueBean clone() throws CloneNotSupportedException {
                    SpecValueBean valueBean = (SpecValueBean) super.clone();
                    valueBean.edgeLength1 = edgeLength1 == null ? null : edgeLength1.clone();
                    valueBean.edgeLength2 = edgeLength2 == null ? null : edgeLength2.clone();
                    valueBean.wallThickness = wallThickness == null ? null : wallThickness.clone();
                    valueBean.length = length == null ? null : length.clone();
                    valueBean.od = od == null ? null : od.clone();
                    valueBean.thickness = thickness == null ? null : thickness.clone();
                    valueBean.width = width == null ? null : width.clone();
                    valueBean.diameter = diameter == null ? null : diameter.clone();
                    valueBean.nominalDiameter = nominalDiameter == null ? null : nominalDiameter.clone();
                    return valueBean;
                }

                /**
                 * 一个规格输入项：名称(key)、值、单位
                 */
                public static class CodeBean implements Serializable, Cloneable {
                    private String name;
                    private String value;
                    private String unit;

                    public String getValue() {
                        return value;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setUnit(String unit) {
                        this.unit = unit;
                    }

                    @Override
                    public CodeBean clone() throws CloneNotSupportedException {
                        return (CodeBean) super.clone();
                    }
                }
            }
        }
    }

    /**
     * 一个附件：本地地址、oss key、文件地址/类型/大小、显示的文件名
     */
    public static class ImageInfoBean implements Serializable, Parcelable {
        private String localUrl;
        private String key;
        private String fileName;
        private String showFilename;
        private String filePath;
        private String resizeFilePath;
        private String fileType;
        private String fileSize;

        public ImageInfoBean() {
        }

        protected ImageInfoBean(Parcel in) {
            localUrl = in.readString();
            key = in.readString();
            fileName = in.readString();
            showFilename = in.readString();
            filePath = in.readString();
            resizeFilePath = in.readString();
            fileType = in.readString();
            fileSize = in.readString();
        }

        public static final Creator<ImageInfoBean> CREATOR = new Creator<ImageInfoBean>() {
            @Override
            public ImageInfoBean createFromParcel(Parcel in) {
                return new ImageInfoBean(in);
            }

            @Override
            public ImageInfoBean[] newArray(int size) {
                return new ImageInfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /** One attachment, by its local file and its remote path: a copy handed back by another screen matches. */
        @Override
        public boolean equals(Object o) {
            return o instanceof ImageInfoBean && TextUtils.equals(localUrl, ((ImageInfoBean) o).localUrl)
                    && TextUtils.equals(filePath, ((ImageInfoBean) o).filePath);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(localUrl, filePath);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(localUrl);
            dest.writeString(key);
            dest.writeString(fileName);
            dest.writeString(showFilename);
            dest.writeString(filePath);
            dest.writeString(resizeFilePath);
            dest.writeString(fileType);
            dest.writeString(fileSize);
        }

        public String getLocalUrl() {
            return localUrl;
        }

        public void setLocalUrl(String localUrl) {
            this.localUrl = localUrl;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getShowFilename() {
            return showFilename;
        }

        public void setShowFilename(String showFilename) {
            this.showFilename = showFilename;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getResizeFilePath() {
            return resizeFilePath;
        }

        public void setResizeFilePath(String resizeFilePath) {
            this.resizeFilePath = resizeFilePath;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }
    }
}
