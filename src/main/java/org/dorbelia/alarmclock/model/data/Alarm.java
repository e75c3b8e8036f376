/*
 * Holds one alarm's id, its ring time (timeLeft) and its creation time. All three are fixed at
 * construction and never changed.
 */
package org.dorbelia.alarmclock.model.data;

import java.util.Date;

public class Alarm {
	
	private String id;
	private Date timeLeft;
	private Date timeStart;
	
	public Alarm(String id, Date timeLeft, Date timeStart) {
		this.id = id;
		this.timeLeft = timeLeft;
		this.timeStart = timeStart;
	}
	
	public String getId() {
		return id;
	}
	
	public Date getTimeLeft() {
		return timeLeft;
	}
	
	public Date getTimeStart() {
		return timeStart;
	}
}
