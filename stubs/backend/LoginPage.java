package backend;

/**
 * Part of the backend replacement (see {@link BackendServer}): the hosted login page that the app's
 * LoginWebViewActivity opens. It signs a member in at /saasapplogin/login and hands the login key to the app
 * through the page's JS bridge, {@code nativecallback.callNative("startLogin", {"loginKey": ...})}.
 */
final class LoginPage {
    private LoginPage() {
    }

    static final String HTML = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>登录</title></head><body>"
            + "<form id=\"f\"><p><input name=\"phone\" placeholder=\"手机号\"></p>"
            + "<p><input name=\"password\" type=\"password\" placeholder=\"密码或验证码\"></p>"
            + "<p><button type=\"submit\">登录</button></p><p id=\"msg\"></p></form>"
            + "<script>document.getElementById('f').onsubmit=function(e){e.preventDefault();"
            + "var x=new XMLHttpRequest();x.open('POST','/saasapplogin/login');"
            + "x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
            + "x.onload=function(){var r=JSON.parse(x.responseText);"
            + "if(r.status==='1'){nativecallback.callNative('startLogin',JSON.stringify({loginKey:r.data.loginKey}));}"
            + "else{document.getElementById('msg').textContent=r.msg;}};"
            + "x.send(new URLSearchParams(new FormData(this)).toString());};</script></body></html>";
}
