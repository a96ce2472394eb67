// Stand-in for the B4X library code module DateUtils: dates from fields, periods added in calendar units.
package b4j.example;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

import java.util.Calendar;

public class dateutils {
public static class _period{
public boolean IsInitialized;
public int Years;
public int Months;
public int Days;
public int Hours;
public int Minutes;
public int Seconds;
public void Initialize() {
IsInitialized = true;
Years = 0;
Months = 0;
Days = 0;
Hours = 0;
Minutes = 0;
Seconds = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static dateutils mostCurrent = new dateutils();
public static BA ba = new FxBA("b4j.example", "b4j.example.dateutils", null);
static {
ba.loadHtSubs(dateutils.class);
}
public static Common __c = null;
public static Class<?> getObject() {
return dateutils.class;
}
public static String  _process_globals() throws Exception{
return "";
}
// ticks of local midnight of that day
public static long  _setdate(int _years,int _months,int _days) throws Exception{
Calendar _c = Calendar.getInstance();
_c.clear();
_c.set(_years,_months - 1,_days);
return _c.getTimeInMillis();
}
public static long  _addperiod(long _ticks,_period _p) throws Exception{
Calendar _c = Calendar.getInstance();
_c.setTimeInMillis(_ticks);
_c.add(Calendar.YEAR,_p.Years);
_c.add(Calendar.MONTH,_p.Months);
_c.add(Calendar.DAY_OF_MONTH,_p.Days);
_c.add(Calendar.HOUR_OF_DAY,_p.Hours);
_c.add(Calendar.MINUTE,_p.Minutes);
_c.add(Calendar.SECOND,_p.Seconds);
return _c.getTimeInMillis();
}
public static int  _numberofdaysinmonth(int _month,int _year) throws Exception{
return java.time.YearMonth.of(_year,_month).lengthOfMonth();
}
}
