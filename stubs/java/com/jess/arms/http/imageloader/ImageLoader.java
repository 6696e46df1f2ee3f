/*
 * Stand-in for MVPArms (com.jess.arms): the app-wide image loader. The app's presenters only
 * receive it through injection and call nothing on it, so it carries no members.
 */
package com.jess.arms.http.imageloader;

public class ImageLoader {
}
