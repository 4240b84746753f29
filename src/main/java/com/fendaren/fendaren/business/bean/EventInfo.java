/*
 * Holds one event record that fastjson fills from snake_case keys such as post_id and event_venue.
 * It implements IInfo with post_id as the id. Most details are strings, follow_count and
 * event_position_ranking are ints, and category, dates and tabs arrive as string arrays. clone
 * produces a field-by-field copy through Object.clone.
 */
package com.fendaren.fendaren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.pangu.bean.IInfo;

public class EventInfo implements IInfo {

	private static final long serialVersionUID = 1L;

	/* article params */
	@JSONField(name = "post_id")
	private String id;// id
	@JSONField(name = "post_title")
	private String title;// 标题
	@JSONField(name = "follow_count")
	private int followCount;
	/**
	 * pdg is bound from post_date_gmt and kept as the raw string. No date parsing happens here.
	 */
	@JSONField(name = "post_date_gmt")
	private String pdg;
	@JSONField(name = "post_attachment_image")
	private String attachmentImage;
	@JSONField(name = "post_category")
	private String[] category;
	@JSONField(name = "post_type")
	private String type;
	@JSONField(name = "event_time_description")
	private String eventTimeDescription;
	/**
	 * edg holds event_dates_gmt as an array. It is separate from the single eventDateGmt string
	 * below.
	 */
	@JSONField(name = "event_dates_gmt")
	private String[] edg;
	@JSONField(name = "event_admission")
	private String admission;
	@JSONField(name = "event_location")
	private String location;
	@JSONField(name = "event_venue")
	private String venue;
	@JSONField(name = "event_website")
	private String website;
	/**
	 * eventInTabs comes from event_in_tab as an array. A single value in the JSON still has to
	 * arrive as a JSON array to fill it.
	 */
	@JSONField(name = "event_in_tab")
	private String[] eventInTabs;
	@JSONField(name = "event_title_en")
	private String eventTitleEn;

	private String eventDateGmt;
	/**
	 * An int, so it reads as 0 when event_position_ranking is missing from the JSON.
	 */
	@JSONField(name = "event_position_ranking")
	private int eventPositionRanking;

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getFollowCount() {
		return followCount;
	}

	public void setFollowCount(int followCount) {
		this.followCount = followCount;
	}

	public String getPdg() {
		return pdg;
	}

	public void setPdg(String pdg) {
		this.pdg = pdg;
	}

	public String getAttachmentImage() {
		return attachmentImage;
	}

	public void setAttachmentImage(String attachmentImage) {
		this.attachmentImage = attachmentImage;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String[] getCategory() {
		return category;
	}

	public void setCategory(String[] category) {
		this.category = category;
	}

	public String getEventTimeDescription() {
		return eventTimeDescription;
	}

	public void setEventTimeDescription(String eventTimeDescription) {
		this.eventTimeDescription = eventTimeDescription;
	}

	public String[] getEdg() {
		return edg;
	}

	public void setEdg(String[] edg) {
		this.edg = edg;
	}

	public String getAdmission() {
		return admission;
	}

	public void setAdmission(String admission) {
		this.admission = admission;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getVenue() {
		return venue;
	}

	public void setVenue(String venue) {
		this.venue = venue;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getEventDateGmt() {
		return eventDateGmt;
	}

	public void setEventDateGmt(String eventDateGmt) {
		this.eventDateGmt = eventDateGmt;
	}

	public int getEventPositionRanking() {
		return eventPositionRanking;
	}

	public void setEventPositionRanking(int eventPositionRanking) {
		this.eventPositionRanking = eventPositionRanking;
	}

	public String[] getEventInTabs() {
		return eventInTabs;
	}

	public void setEventInTabs(String[] eventInTabs) {
		this.eventInTabs = eventInTabs;
	}

	public String getEventTitleEn() {
		return eventTitleEn;
	}

	public void setEventTitleEn(String eventTitleEn) {
		this.eventTitleEn = eventTitleEn;
	}

	@Override
	public EventInfo clone() {
		EventInfo proxy = null;
		try {
			proxy = (EventInfo) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return proxy;
	}
}
