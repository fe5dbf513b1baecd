package Liquid;

import javax.microedition.rms.RecordStore;

/**
 * The game's store, kept by the phone from one run to the next. Record 1
 * marks that the store is seeded, record 2 holds the highest unlocked level
 * (from 0), records 3..12 the best scores of levels 1..10.
 */
public class LiquidDB {

    RecordStore rs;

    public LiquidDB() {
        try {
            rs = RecordStore.openRecordStore("Liquid", true);
        } catch (Exception e) {
            System.out.println("db error " + e);
        }
    }

    int read(int id) {
        try {
            return Integer.parseInt(new String(rs.getRecord(id)));
        } catch (Exception e) {
            return 0;
        }
    }

    void write(int id, String value) {
        byte[] data = value.getBytes();
        try {
            if (id < rs.getNextRecordID()) {
                rs.setRecord(id, data, 0, data.length);
            } else {
                rs.addRecord(data, 0, data.length);
            }
        } catch (Exception e) {
            System.out.println("db error " + e);
        }
    }

    /**
     * @return 0 while the store is not seeded
     */
    public int READ_db() {
        return read(1);
    }

    public void INSERT_db(String value) {
        write(1, value);
    }

    public void INSERT_LEVEL(String level) {
        write(2, level);
    }

    public int READ_LEVEL() {
        return read(2);
    }

    public void Updat_Level(String level) {
        write(2, level);
    }

    /**
     * Stores a best score of 0 for each of the 10 levels.
     */
    public void writeScore() {
        for (int level = 1; level <= 10; level++) {
            write(level + 2, "0");
        }
    }

    public int Read_Score(int level) {
        return read(level + 2);
    }

    public void Updat_Score(int score, int level) {
        write(level + 2, "" + score);
    }
}
