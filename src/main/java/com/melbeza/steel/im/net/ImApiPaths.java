package com.melbeza.steel.im.net;

/**
 * Endpoints of the quote-resource screens.
 */
public class ImApiPaths {
    public static final String NEWEST_COMPANY_ATTACHMENT = ApiEndpoints.goAltUrl("/hrdapi/app/company/attachment/newest");
    public static final String ADD_COMPANY_ATTACH = ApiEndpoints.goAltUrl("/hrdapi/app/company/attachment/add");
    public static final String UPLOAD_COMPANY_ATTACH = ApiEndpoints.goAltUrl("/hrdapi/app/company/attachment/upload");
    public static final String FILE_PREVIEW_2 = ApiEndpoints.goAltUrl("/hrdapi/app/file/preview");
}
