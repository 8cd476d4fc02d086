package fr.fentaro.pinup.data;

/**
 * A file name from backgrounds.json or forms.json, e.g. {"name":"sea.png"}.
 */
public class Name {
    public String name;
}
