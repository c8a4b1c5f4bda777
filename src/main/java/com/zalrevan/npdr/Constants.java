/*
 * Holds fixed strings for sharing the app: an app id, the store link, a share message, action and
 * link names, a description and an icon URL, plus a nested set of Intent extra keys. The private
 * constructor keeps the class from being instantiated, so everything is read through its static
 * fields.
 */
package com.zalrevan.npdr;

public final class Constants {

	/**
	 * Default constructor.
	 */
	private Constants() {
	}

	public static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";
	public static final String FACEBOOK_SHARE_LINK = "https://play.google.com/store/apps/details?id=com.zalrevan.npdr";
	public static final String FACEBOOK_SHARE_MESSAGE="Посмотри на это приложение";
	public static final String FACEBOOK_SHARE_ACTION_NAME="Поделиться в соц.сети";
	public static final String FACEBOOK_SHARE_ACTION_LINK="https://play.google.com/store/apps/details?id=com.zalrevan.npdr";
	public static final String FACEBOOK_SHARE_PICTURE="http://assets.example/app/pozdravlenia/icon1.png";
	public static final String FACEBOOK_SHARE_LINK_NAME="Новые СМС Поздравления";
	public static final String FACEBOOK_SHARE_LINK_DESCRIPTION="Поздравить любимых с праздником стало проще простого! 15 000 готовых оригинальных поздравлений на все случаи с мгновенной публикацией вконтакте, facebook и twitter!";
	/**
	 * Keys for Intent extras that carry the parts of a post: photo, photo date, message, picture,
	 * link, link name and link description.
	 */
	public static final class Extra {
		public static final String POST_PHOTO = "dev.belka.npdr.extra.POST_PHOTO";
		public static final String POST_PHOTO_DATE = "dev.belka.npdr.extra.POST_PHOTO_DATE";
		public static final String POST_MESSAGE = "dev.belka.npdr.extra.POST_MESSAGE";
		public static final String POST_PICTURE = "dev.belka.npdr.extra.POST_PICTURE";		
		public static final String POST_LINK = "dev.belka.npdr.extra.POST_LINK";
		public static final String POST_LINK_NAME = "dev.belka.npdr.extra.POST_LINK_NAME";
		public static final String POST_LINK_DESCRIPTION = "dev.belka.npdr.extra.POST_LINK_DESCRIPTION";	
	}
}
