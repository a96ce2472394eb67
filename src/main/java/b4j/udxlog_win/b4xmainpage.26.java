package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public Common __c = null;
    public B4XSerializator _ser = null;
    public boolean _changesetup = false;
    public main _main = null;
    public servicemodul _servicemodul = null;
    public dbutils _dbutils = null;
    public loc_service _loc_service = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;

	public String _view_profil_checkedchange(boolean Checked) throws Exception {
		Common.LogImpl("09371649", "view_Profil_CheckedChange: "+BA.ObjectToString(Checked), 0);
		if (_changesetup) {
			main._setuppage._kvs._savesetupmap("OSM",Common.createMap(new Object[] {"View_Profil",(Object)(Checked)}));       
		}
		if (Checked == true) {
			// open the profile page, then bring the main page back to the front
			_b4xpages._showpage("StreckenProfil");
			_b4xpages._showpage(_b4xpages._getpageid(_b4xpages._mainpage()));
			_loc_service._setlocstatus();
		} else {
			_b4xpages._closepage(main._page_streckenprofil);
		}
		return "";
	}
	public String _writesingle(main._mymessage Daten) throws Exception {
		main._mymessage _mres = new main._mymessage();
		_mres.Initialize();
		_mres.DatenM.Initialize();
		_mres.DatenL.Initialize();
		_mres.Befehl = "WriteSingle_Fin";
		try {
			String _datei = _servicemodul._gendateiname();
			// only write when the request targets the current log file
			if (_datei.equals(BA.ObjectToString(Daten.DatenM.GetDefault("Datei", "")))) {
				Common.LogImpl("08454157", "Datei: "+_datei, 0);
				if (_starter._sql_t.IsInitialized() == false) {
					_starter._sql_t.InitializeSQLite(_main._setuppage._varlogpfad,_datei,Common.True);
					_starter._sql_t_datei = _datei;
					if (_dbutils._dbtableexists(_starter._sql_t,"log") == Common.False) {
						_starter._sql_t.ExecNonQuery(_starter._tablegenquery);
					}
					
				}
				Common.LogImpl("08454167", "Query: "+Daten.DatenS, 0);
				_starter._sql_t.ExecNonQuery(Daten.DatenS);
				_mres.Success = Common.True;
			}
		} catch (Exception e) {
			ba.setLastException(e);
			_mres.Success = Common.False;
			_mres.DatenS = BA.ObjectToString(Common.LastException(ba));
			Common.LogImpl("08454174", BA.ObjectToString(Common.LastException(ba)), 0);
		}
		Common.LogImpl("08454176", BA.ObjectToString(_mres.Success), 0);
		_senddata(_ser.ConvertObjectToBytes((Object)(_mres)));
		return "";
	}
}
