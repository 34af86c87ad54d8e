/*
 * Holds two mutable app-wide statics: a store page link and a show flag.
 */
package zaldato.playvideosalltype.enjoyableapp;

public class Const {
    public static String MoreApp = "https://play.google.com/store/apps/developer?id=Sample+Studio";
    public static boolean isShow = true;

}
