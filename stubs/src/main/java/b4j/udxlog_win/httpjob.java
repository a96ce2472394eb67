// Stand-in for the jOkHttpUtils2 library class HttpJob: one HTTP request (Download, PostString, PostMultipart)
// sent by httputils2service; JobDone(job) is raised on the target when it ends.
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public static class _multipartfiledata{
public boolean IsInitialized;
public String Dir;
public String FileName;
public String KeyName;
public String ContentType;
public void Initialize() {
IsInitialized = true;
Dir = "";
FileName = "";
KeyName = "";
ContentType = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
// the request as GetRequest hands it out (changes apply until the job is sent)
public static class Request {
/**
 * Only the URL, body, content type and timeout are carried here; the library's OkHttpRequest also
 * has SetHeader and other settings, which have no counterpart in this stub.
 */
public String url = "";
public byte[] body = null;
public String contentType = "application/x-www-form-urlencoded";
public int timeout = 30000;
public void setTimeout(int ms) {
timeout = ms;
}
public void SetContentType(String ct) {
contentType = ct;
}
}
public static class Response {
public int statusCode;
public long contentLength = -1;
public long getContentLength() {
return contentLength;
}
}
public static HashMap<String, Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.httpjob", this);
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
ba.htSubs = htSubs;
}
ba.raiseEvent2(null, true, "class_globals", false);
}
public Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public int _taskid = 0;
public Request _req = null;
public Response _response = null;
public File.OutputStreamWrapper _out = null;
public boolean _pending = false;
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_errormessage = "";
_target = new Object();
_taskid = 0;
_req = new Request();
_response = new Response();
_out = new File.OutputStreamWrapper();
_pending = false;
return "";
}
public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _targetmodule;
return "";
}
// sent on the next message loop cycle, so that GetRequest changes made after Download still apply
public String  _send(String _url,byte[] _body,String _contenttype) throws Exception{
_req = new Request();
_req.url = _url;
_req.body = _body;
if (_contenttype != null) _req.contentType = _contenttype;
_success = false;
_errormessage = "";
_out = new File.OutputStreamWrapper();
// If Download, PostString or PostMultipart is called again before the posted send runs, only the
// request is replaced and nothing more is scheduled, so only the last request goes out. In the
// library, each call queues its own SubmitJob.
if (_pending) return "";
_pending = true;
BA.postFx(() -> {
_pending = false;
try {
httputils2service._submitjob(this);
} catch (Exception e) {
_errormessage = e.toString();
Common.CallSubDelayed2(ba,_target,"JobDone",(Object)(this));
}
});
return "";
}
public String  _download(String _link) throws Exception{
return _send(_link,null,null);
}
public String  _poststring(String _link,String _text) throws Exception{
return _send(_link,_text.getBytes(StandardCharsets.UTF_8),null);
}
public String  _postmultipart(String _link,Map _namevalues,List _files) throws Exception{
String _boundary = "---------------------------1461124740692";
ByteArrayOutputStream _b = new ByteArrayOutputStream();
if (_namevalues != null && _namevalues.IsInitialized()) {
for (Object _k : _namevalues.getObject().keySet()) {
_b.write(("--" + _boundary + "\r\nContent-Disposition: form-data; name=\"" + _k + "\"\r\n\r\n"
+ BA.ObjectToString(_namevalues.Get(_k)) + "\r\n").getBytes(StandardCharsets.UTF_8));
}
}
if (_files != null && _files.IsInitialized()) {
for (int _i = 0; _i < _files.getSize(); _i++) {
_multipartfiledata _fd = (_multipartfiledata) _files.Get(_i);
_b.write(("--" + _boundary + "\r\nContent-Disposition: form-data; name=\"" + _fd.KeyName + "\"; filename=\""
+ _fd.FileName + "\"\r\nContent-Type: " + _fd.ContentType + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
_b.write(Common.File.ReadBytes(_fd.Dir,_fd.FileName));
_b.write("\r\n".getBytes(StandardCharsets.UTF_8));
}
}
_b.write(("--" + _boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
return _send(_link,_b.toByteArray(),"multipart/form-data; boundary=" + _boundary);
}
public Request  _getrequest() throws Exception{
return _req;
}
public String  _getstring() throws Exception{
return new String(Common.File.ReadBytes(httputils2service._tempfolder,BA.NumberToString(_taskid)),StandardCharsets.UTF_8);
}
public File.InputStreamWrapper  _getinputstream() throws Exception{
return Common.File.OpenInput(httputils2service._tempfolder,BA.NumberToString(_taskid));
}
// the task stays in TaskIdToJob until here, so that pollers of a finished job still find it
public String  _release() throws Exception{
if (_taskid > 0) {
Common.File.Delete(httputils2service._tempfolder,BA.NumberToString(_taskid));
if (httputils2service._taskidtojob.IsInitialized()) httputils2service._taskidtojob.getObject().remove(_taskid);
}
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
