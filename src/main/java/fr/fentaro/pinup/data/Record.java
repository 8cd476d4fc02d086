package fr.fentaro.pinup.data;

/**
 * One line of the records table in score.json.
 */
public class Record {
    public String name;
    public int score;

    public int getScore() {
        return score;
    }
}
