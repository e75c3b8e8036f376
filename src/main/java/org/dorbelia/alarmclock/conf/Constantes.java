/*
 * Declares one public string constant, ID_ALARMA, for use elsewhere in the app.
 */
package org.dorbelia.alarmclock.conf;

public class Constantes {
	public final static String ID_ALARMA = "org.dorbelia.alarmclock.conf.ID_ALARMA";
}
