// Stand-in for the jOkHttpUtils2 code module HttpUtils2Service: sends the jobs of HttpJob with java.net.http.HttpClient,
// writes each body progressively to TempFolder/<taskId> and raises JobDone on the job's target.
// The system property stubs.hosts (host=http://127.0.0.1:port,...) redirects hosts; without it URLs are used as written.
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

public class httputils2service {
public static httputils2service mostCurrent = new httputils2service();
public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.httputils2service", null);
static {
ba.loadHtSubs(httputils2service.class);
}
public static Common __c = null;
public static HttpClient _hc = null;
public static Map _taskidtojob = new Map();
public static String _tempfolder = "";
public static int _taskcounter = 0;
public static Class<?> getObject() {
return httputils2service.class;
}
public static String  _process_globals() throws Exception{
_hc = null;
_taskidtojob = new Map();
_tempfolder = "";
_taskcounter = 0;
return "";
}
public static String  _service_create() throws Exception{
_tempfolder = Common.File.getDirTemp();
_hc = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(30)).followRedirects(HttpClient.Redirect.NORMAL).build();
_taskidtojob.Initialize();
return "";
}
public static String  _submitjob(final httpjob _job) throws Exception{
if (_hc == null) _service_create();
_taskcounter = _taskcounter + 1;
final int _taskid = _taskcounter;
_job._taskid = _taskid;
_taskidtojob.Put((Object)(_taskid),(Object)(_job));
httpjob.Request _r = _job._req;
HttpRequest.Builder _b = HttpRequest.newBuilder(URI.create(_rewriteurl(_r.url))).timeout(Duration.ofMillis(_r.timeout));
if (_r.body == null) _b.GET();
else _b.POST(HttpRequest.BodyPublishers.ofByteArray(_r.body)).header("Content-Type", _r.contentType);
final java.io.File _f = new java.io.File(_tempfolder, String.valueOf(_taskid));
_hc.sendAsync(_b.build(), HttpResponse.BodyHandlers.ofInputStream()).whenComplete((_res, _err) -> {
boolean _ok = false;
String _msg = "";
if (_err != null) {
_msg = _err.getCause() != null ? _err.getCause().toString() : _err.toString();
} else {
httpjob.Response _rsp = new httpjob.Response();
_rsp.statusCode = _res.statusCode();
_rsp.contentLength = _res.headers().firstValueAsLong("Content-Length").orElse(-1);
_job._response = _rsp;
try (InputStream _in = _res.body(); OutputStream _o = new FileOutputStream(_f)) {
_job._out.setObject(_o);
_in.transferTo(_o);
} catch (Exception _e) {
_msg = _e.toString();
}
if (_msg.length() == 0) {
_ok = _res.statusCode() / 100 == 2;
if (!_ok) {
try {
_msg = new String(java.nio.file.Files.readAllBytes(_f.toPath()), StandardCharsets.UTF_8);
} catch (Exception _e) {
_msg = "";
}
if (_msg.length() == 0) _msg = "HTTP " + _res.statusCode();
}
}
}
_job._success = _ok;
_job._errormessage = _msg;
// The log names the request URL where the library logs the error response text. The body of a
// failed response is still returned in ErrorMessage.
if (!_ok) Common.LogImpl("0","ResponseError. Reason: "+_msg+", Response: "+_job._req.url,0);
Common.CallSubDelayed2(_job.ba,_job._target,"JobDone",(Object)(_job));
});
return "";
}
// scheme and host taken from stubs.hosts; characters a URI does not allow are percent-encoded
public static String  _rewriteurl(String _url) throws Exception{
StringBuilder _sb = new StringBuilder();
for (byte _c : _url.getBytes(StandardCharsets.UTF_8)) {
int _i = _c & 0xff;
if (_i <= 32 || _i >= 127 || "\"<>\\^`{|}".indexOf(_i) >= 0) _sb.append(String.format("%%%02X", _i));
else _sb.append((char) _i);
}
URI _u = URI.create(_sb.toString());
String _hosts = System.getProperty("stubs.hosts", "");
for (String _e : _hosts.split(",")) {
int _p = _e.indexOf('=');
if (_p > 0 && _u.getHost() != null && _e.substring(0, _p).trim().equalsIgnoreCase(_u.getHost())) {
String _base = _e.substring(_p + 1).trim();
if (_base.endsWith("/")) _base = _base.substring(0, _base.length() - 1);
return _base + (_u.getRawPath() == null ? "" : _u.getRawPath()) + (_u.getRawQuery() == null ? "" : "?" + _u.getRawQuery());
}
}
return _sb.toString();
}
}
