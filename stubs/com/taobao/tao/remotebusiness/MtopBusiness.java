// Stand-in for Taobao Mtop remote business (com.taobao.tao.remotebusiness), a gateway SDK not
// served by Maven Central: only named as a field type, so it holds nothing.
package com.taobao.tao.remotebusiness;

public class MtopBusiness {
}
