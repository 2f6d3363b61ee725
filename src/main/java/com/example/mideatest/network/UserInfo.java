/*
 * Holds a user's nickname, email and profile picture URL, all fixed when the object is built; each
 * getter returns the value given to the constructor.
 */
package com.example.mideatest.network;

/**
 * The logged-in user's profile.
 */
public class UserInfo {

	private final String nickName;
	private final String email;
	private final String profilePicUrl;

	public UserInfo(String nickName, String email, String profilePicUrl) {
		this.nickName = nickName;
		this.email = email;
		this.profilePicUrl = profilePicUrl;
	}

	public String getNickName() {
		return nickName;
	}

	public String getEmail() {
		return email;
	}

	public String getProfilePicUrl() {
		return profilePicUrl;
	}
}
