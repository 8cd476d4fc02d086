package fr.fentaro.pinup.data;

/**
 * The splash reply: a URL to open, or "no".
 */
public class SplashResponse {
    public String splali;
}
