package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import b4j.example.cssutils;

import javafx.scene.Node;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	public Common __c = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
	public CheckboxWrapper _take_loc = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_locator_in = null;
	public TextInputControlWrapper.TextFieldWrapper _box_name = null;
	public ComboBoxWrapper _spn_qsl_s = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
	public LabelWrapper _barname = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
	public ListViewWrapper _listview_vberg = null;
	public ListViewWrapper _listview_zberg = null;
	public ListViewWrapper _listview1 = null;
	public byte _varoffset = 0;
	public boolean _gma_jn_select = false;
	public boolean _varsavecalls = false;
	public boolean _varcallenter = false;
	public boolean _change_user_qsl = false;
	public boolean _change_auto = false;
	public Map _hidemap = null;
	public int _poscursorcall = 0;
	public boolean _checkwb4_running = false;
	public boolean _checkworked_run = false;
	public cssutils _cssutils = null;
	public main _main = null;
	public servicemodul _servicemodul = null;
	public starter _starter = null;

	public String _lbl_call_focuschanged(boolean hasFocus) throws Exception{
		Common.LogImpl("03080193", "lbl_Call_FocusChanged", 0);
		if (!hasFocus) {
			Common.LogImpl("03080196", "has NO Focus", 0);
			_hidemap.Put("LV2", 1);
			if (_lbl_call.getText().length() >= 3 && !_lbl_call.getText().contains(";")) {
				if (main._setuppage._varsetup3_fillzumberg && !_checkwb4_running) {
					_checkzumberg_first();
				}
				if (!_checkworked_run) {
					_checkworked("lbl_Call_FocusChanged");
				}
			}
		} else {
			_listview_vberg.setVisible(false);
			_listview_zberg.setVisible(false);
			_gma_jn_select = false;
			Common.LogImpl("03080212", "GMA JN: " + Common.SmartStringFormatter("", Boolean.valueOf(_gma_jn_select))
					+ " in lbl_Call_FocusChanged", 0);
			Common.LogImpl("03080214", "SetSelection bei Call_FocusChanged", 0);
			_lbl_call.SetSelection(_lbl_call.getText().length(), _lbl_call.getText().length());
			if (!_lbl_call.getText().contains(";")) {
				_lbl_call.SelectAll();
			}
			_lbl_call.RequestFocus();
			Common.LogImpl("03080218", "Focus", 0);
		}
		return "";
	}

	public String _lbl_call_textchanged(String oldText, String newText) throws Exception{
		// the call currently being typed (the last one when several are separated by ";")
		String currentCall = "";
		Common.LogImpl("02949121", "--------------------------------", 0);
		Common.LogImpl("02949122", "lbl_Call TextCange -" + oldText + "-" + newText + "-" + BA.NumberToString(newText.length()), 0);
		Common.LogImpl("02949123", "Position: "
				+ Common.SmartStringFormatter("", Integer.valueOf(_lbl_call.getSelectionStart())) + ", "
				+ Common.SmartStringFormatter("", Integer.valueOf(_lbl_call.getSelectionEnd())) + "", 0);
		if (_lbl_call.getSelectionEnd() > 0) {
			_poscursorcall = _lbl_call.getSelectionEnd();
		}
		// a newline appended to the text means Enter was pressed
		boolean enterPressed = false;
		if (newText.length() > oldText.length()
				&& Common.Asc(_lbl_call.getText().charAt(_lbl_call.getText().length() - 1)) == 10) {
			enterPressed = true;
		}
		if (!enterPressed && !_varsavecalls) {
			_listview_vberg.setVisible(false);
			_listview_zberg.setVisible(false);
			_gma_jn_select = false;
			Common.LogImpl("02949149", "GMA JN: " + Common.SmartStringFormatter("", Boolean.valueOf(_gma_jn_select))
					+ " in lblCall_Texthanged", 0);
			Common.LogImpl("02949154", "S/M, lbl_call: " + Common.SmartStringFormatter("", _lbl_call.getText()) + "", 0);
			if (_lbl_call.getText().contains(";")) {
				Common.LogImpl("02949156", "Mehrere Calls", 0);
				String[] calls = Regex.Split(";", newText);
				currentCall = calls[calls.length - 1];
			} else {
				Common.LogImpl("02949160", "Ein Calls", 0);
				currentCall = newText;
			}
			Common.LogImpl("02949164", "txt_new: " + Common.SmartStringFormatter("", currentCall) + "", 0);
			if (newText.length() > oldText.length() && newText.length() >= 1) {
				if (!currentCall.endsWith("#") && !currentCall.endsWith(".") || currentCall.length() < 2) {
					if (currentCall.endsWith(" ")) {
						_lbl_call.setText(oldText.toUpperCase() + "/");
						_lbl_call_cursortoend();
					}
				} else {
					_lbl_call.setText(oldText + "/p");
					_lbl_call_cursortoend();
				}
				if (main._setuppage._varsetup3_callup) {
					String baseCall = "";
					String suffix = "";
					String checkedPart;
					if (currentCall.contains("/")) {
						baseCall = currentCall.substring(0, currentCall.lastIndexOf("/"));
						suffix = currentCall.substring(currentCall.lastIndexOf("/"));
						if (!suffix.equals("/p") && !suffix.equals("/m") && !suffix.equals("/mm") && !suffix.equals("/a")) {
							checkedPart = currentCall;
						} else {
							checkedPart = baseCall;
						}
					} else {
						checkedPart = currentCall;
					}
					String previousCalls;
					if (oldText.contains(";")) {
						previousCalls = oldText.substring(0, oldText.lastIndexOf(";") + 1);
					} else {
						previousCalls = "";
					}
					if (Regex.Matcher("\\p{javaLowerCase}", checkedPart).Find()) {
						if (!suffix.equals("/p") && !suffix.equals("/m") && !suffix.equals("/mm") && !suffix.equals("/a")) {
							_lbl_call.setText(previousCalls + currentCall.toUpperCase());
						} else {
							_lbl_call.setText(previousCalls + baseCall.toUpperCase() + suffix);
						}
						_lbl_call_cursortoend();
					}
					if (newText.length() > oldText.length()) {
						_lbl_call.SetSelection(_poscursorcall, _poscursorcall);
					}
				}
				if (!_checkworked_run) {
					_checkworked("lbl_Call_TextChecked");
				}
			}
			_varoffset = 0;
			if (_lbl_call.getText().length() > 1) {
				if (currentCall.indexOf("/") > 0) {
					_varoffset = (byte) (currentCall.indexOf("/") + 1);
				}
			} else {
				_varoffset = 0;
			}
			if (newText.length() < oldText.length()) {
				_varcallenter = false;
			}
			Common.LogImpl("02949234", "Starte Liste", 0);
			Common.LogImpl("02949235", "varOffset: " + BA.NumberToString(_varoffset), 0);
			if (_varoffset > 1) {
				servicemodul._executelistview_1(currentCall.substring(_varoffset), starter._liste2, _listview1, false, true);
			} else {
				servicemodul._executelistview_1(currentCall, starter._liste2, _listview1, false, true);
			}
			if (currentCall.length() > 0) {
				_listview1.setVisible(true);
				_hidemap.Put("LV2", 2);
			} else {
				_listview1.setVisible(false);
			}
			switch (BA.switchObjectToInt(_listview1.getItems().getSize(), 0)) {
				case 0:
					_listview1.setVisible(false);
					break;
				default:
					_listview1.setPrefHeight(Common.Min(300, _listview1.getItems().getSize() * 33));
					break;
			}
			if (_varcallenter && !_lbl_call.getText().contains(";")) {
				_listview1.setVisible(false);
			}
			String call = "";
			try {
				Common.LogImpl("02949278", "->Name", 0);
				if (!_lbl_call.getText().contains(";")) {
					Common.LogImpl("02949280", "Ohne ;", 0);
					call = servicemodul._getcall(currentCall);
					String name;
					if (starter._callname.ContainsKey(call.toUpperCase())) {
						name = BA.ObjectToString(starter._callname.Get(call.toUpperCase()));
					} else {
						name = "";
					}
					if (!_barname.getText().equals(name)) {
						_barname.setText(name.trim());
						if (main._setuppage._varsetup3_autofill_namen) {
							_box_name.setText(name.trim());
						}
					}
				} else {
					Common.LogImpl("02949294", "mit ;", 0);
					_barname.setText("");
					_box_name.setText("");
				}
			} catch (Exception e) {
				ba.setLastException(e);
				Common.LogImpl("02949299", "Chk Call<-> Name Error", 0);
				Common.LogImpl("02949300", BA.ObjectToString(Common.LastException(ba)), 0);
			}
			try {
				if (_take_loc.getChecked() && _lbl_locator_in.getText().equals("")) {
					if (!_lbl_call.getText().contains("/")) {
						if (!_lbl_call.getText().contains(";")) {
							String locator;
							if (starter._callloc.ContainsKey(call.toUpperCase())) {
								locator = BA.ObjectToString(starter._callloc.Get(call.toUpperCase()));
							} else {
								locator = "";
							}
							_lbl_locator_in.setText(locator);
							if (locator.equals("")) {
								_loc_set();
							}
						} else {
							_loc_set();
						}
					} else {
						_loc_set();
					}
				}
			} catch (Exception e) {
				ba.setLastException(e);
				Common.LogImpl("02949319", "Chk Call<-> Loc Error", 0);
				Common.LogImpl("02949320", BA.ObjectToString(Common.LastException(ba)), 0);
			}
			try {
				if (main._setuppage._varsetup3_autofill_qsl && !_change_user_qsl && !_lbl_call.getText().contains(";")) {
					String qsl;
					if (starter._callqsl.ContainsKey(call.toUpperCase())) {
						qsl = BA.ObjectToString(starter._callqsl.Get(call.toUpperCase()));
					} else {
						qsl = "";
					}
					_change_auto = true;
					switch (BA.switchObjectToInt(qsl, "-", "C")) {
						case 0:
							{
								List items = _spn_qsl_s.getItems();
								_spn_qsl_s.setSelectedIndex(items.IndexOf(main._loc._localize("txt_QSL_Never")));
								break;
							}
						case 1:
							{
								List items = _spn_qsl_s.getItems();
								_spn_qsl_s.setSelectedIndex(items.IndexOf(main._loc._localize("C ; CBA")));
								break;
							}
						default:
							break;
					}
					_change_auto = false;
				}
			} catch (Exception e) {
				ba.setLastException(e);
				Common.LogImpl("02949342", "Chk Call<-> Loc Error", 0);
				Common.LogImpl("02949343", BA.ObjectToString(Common.LastException(ba)), 0);
			}
		} else {
			Common.LogImpl("02949137", "Enter Press", 0);
			if (_varsavecalls) {
				_btn_save_click();
			} else {
				Common.LogImpl("02949141", "es wurde Enter gedr\u00fcckt", 0);
				_varsavecalls = true;
				_lbl_call.setText(_lbl_call.getText().substring(0, _lbl_call.getText().length() - 1));
			}
		}
		if (currentCall.length() > 3) {
			Common.LogImpl("02949350", "txt_new l\u00e4nge >3", 0);
			if (currentCall.substring(currentCall.length() - 2).toLowerCase().equals("/p")
					&& main._setuppage._varsetup3_jumpp && _lbl_zumberg.getText().equals("")
					&& newText.length() > oldText.length()) {
				Common.LogImpl("02949352", "Request Focus", 0);
				_lbl_zumberg.RequestFocus();
				return "";
			}
			Common.LogImpl("02949355", "Request Focus & SetSelection", 0);
			_lbl_call.RequestFocus();
			if (newText.length() > oldText.length()) {
				_lbl_call.SetSelection(_poscursorcall, _poscursorcall);
			}
		}
		return "";
	}

	public String _lbl_datum_focuschanged(boolean hasFocus) throws Exception{
		// mark an invalid date red
		if (!servicemodul._testdate(_lbl_datum.getText())) {
			cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),
					(Node) _lbl_datum.getObject()), "-fx-background-color", "RED");
		} else {
			cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),
					(Node) _lbl_datum.getObject()), "-fx-background-color", "Transparent");
		}
		return "";
	}
}
