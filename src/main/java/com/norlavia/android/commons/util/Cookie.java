/*
 * Holds one cookie's attributes and renders them in Set-Cookie style, with the path defaulting to
 * "/". Both constructors set expires to empty, so toString never adds an expires part, giving e.g.
 * "a=b; domain=d; path=/".
 */
package com.norlavia.android.commons.util;

public class Cookie {
	public final String domain;
	public final String name;
	public final String value;
	public final String path;
	public final String expires;

	public Cookie(String domain, String name, String value) {
		this(domain, name, value, null);
	}

	public Cookie(String domain, String name, String value, String path) {
		this.domain = domain;
		this.name = name;
		this.value = value;
		this.path = path == null ? "/" : path;
		this.expires = "";
	}

	@Override
	public String toString() {
		final String expires = this.expires.equals("") ? "" : "; expires=" + this.expires;
		return name + "=" + value + "; domain=" + domain + "; path=" + path + expires;
	}
}
