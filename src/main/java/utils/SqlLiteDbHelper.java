/*
 * Copies a prebuilt SQLite database from the app's assets into the app's database folder, then
 * reads workout-plan rows from it into DaysModel and ExerciseModel lists. The expected order is
 * createDataBase, then openDataBase, then one read method. Each read method closes myDataBase when
 * done, so openDataBase must run again before the next read. Exercise rows store a comma-separated
 * text column that is split and parsed into title and number pairs.
 */
package utils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.Selvinor.WorkoutActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import model.DaysModel;
import model.ExerciseModel;

public class SqlLiteDbHelper extends SQLiteOpenHelper {

    //The Android's default system path of your application database.
    String DB_PATH = null;

    /**
     * Used both as the asset name and as the file name in the database folder, so the two must
     * match.
     */
    private static String DB_NAME = "workoutplan.db";
    DatabaseHelper DBHelper;
    private SQLiteDatabase myDataBase;
    private final Context myContext;
    private String tableName;

    // List returned by getDaysData
    public ArrayList<DaysModel> array = new ArrayList<>();


 /**
  * Reassigned to a fresh list for every row, so each DaysModel keeps its own exercise list.
  */
 ArrayList<ExerciseModel> exercises=new ArrayList<>();
    boolean isDone = false;

    /**
     * Constructor Takes and keeps a reference of the passed context in order to
     * access to the application assets and resources.
     * @param context
     */
    public SqlLiteDbHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.myContext = context;
        // Takes the folder of the database file and adds a trailing slash, so DB_PATH + DB_NAME
        // gives the full file path.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        DBHelper = new DatabaseHelper(context);

    }

    /**
     * Creates a empty database on the system and rewrites it with your own
     * database.
     */
    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        // Opening through the helper first makes the database folder and file exist before the
        // asset bytes are written over them.
        this.getReadableDatabase();
        try {
            // Runs on every call, so the asset replaces any database file already on the device.
            copyDataBase();
        } catch (IOException e) {
            // Turns the checked IOException into an Error, so callers get an unchecked failure
            // instead of the declared IOException.
            throw new Error("Error copying database");
        }
    }

    /**
     * Check if the database already exists.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            String myPath = DB_PATH + DB_NAME;
            // Opening read-only throws SQLiteException when the file is missing or not a database;
            // the catch leaves checkDB null, which yields false.
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {
            // database doesn't exist yet.
        }
        if (checkDB != null) {
            checkDB.close();

        }
        return checkDB != null ? true : false;
    }

    /**
     * Copies your database from your local assets-folder to the just created
     * empty database in the system folder, from where it can be accessed and
     * handled. This is done by transfer bytestream.
     */
    private void copyDataBase() throws IOException {
        InputStream myInput = myContext.getAssets().open(DB_NAME);
        String outFileName = DB_PATH + DB_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];

        int length;
        // read returns -1 at end of stream, which ends the loop; each pass writes only the bytes
        // actually read, so a short final chunk such as 300 of 1024 bytes is not padded.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    public void openDataBase() throws SQLException {
        String myPath = DB_PATH + DB_NAME;
        // Must run before query or either read method, since they use myDataBase and throw
        // NullPointerException while it is null.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {
        if (myDataBase != null)
            myDataBase.close();
        // Closes the separately opened myDataBase as well as any database the base helper opened.
        super.close();
    }

    /**
     * Left empty because the schema and data come from the copied asset file, not from SQL run
     * here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor query(String table, String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having,
                        String orderBy) {
        return this.myDataBase.query(table, columns, selection, selectionArgs,
                groupBy, having, orderBy);
    }

    public List<DaysModel> getDaysData() {

        tableName = "workoutplan";

        String selectQuery = "select * from " + tableName;
        // Each row appends one DaysModel to array, all 28 in week and day order.
        Cursor c = myDataBase.rawQuery(selectQuery, null);

        if (c != null && c.moveToFirst()) {
            do {
                String id = c.getString(c.getColumnIndex("week"));
                String desc = c.getString(c.getColumnIndex("description"));

                exercises = new ArrayList<>();
                // Each comma-separated piece is one exercise. For "Squats 15", removing non-digits
                // gives number "15" and removing non-letters gives title "Squats"; "Push ups 10"
                // gives title "Pushups", since spaces are removed too.
                String[] split=c.getString(c.getColumnIndex("excersise")).split(",");
                for (int i=0;i<split.length;i++){
                    String exnumber=split[i].replaceAll("\\D+", "");
                    String extitle= split[i].replaceAll("[^A-Za-z]+", "");

                    ExerciseModel model=new ExerciseModel(extitle,exnumber);
                    exercises.add(model);
                }

                // Each day gets the list of its own exercises.
                DaysModel daysModel = new DaysModel(id, desc, 7, exercises);


                // Appends to the field array, which is never cleared here, so a second call on the
                // same instance returns the earlier rows followed by the new ones.
                array.add(daysModel);

            } while (c.moveToNext());
        }
        c.close();
        // The database is closed after reading, so openDataBase must be called again before the
        // next read.
        myDataBase.close();
        return array;
    }

    public List<DaysModel> getExerciseData(int weeks, int days) {

        tableName = "workoutplan";

        // weeks and days are zero-based and shifted to the table's one-based values: weeks 0 and
        // days 2 select week = 1 and days = 3.
        String selectQuery = "select * from " + tableName+" WHERE week ="+(weeks+1)+" AND days ="+(days+1);
        Cursor c = myDataBase.rawQuery(selectQuery, null);

        // Clears and refills the shared static list in WorkoutActivity and returns that same list,
        // so every other holder of it sees the new rows.
        WorkoutActivity.daysModels.clear();

        if (c != null && c.moveToFirst()) {
            do {
                String id = c.getString(c.getColumnIndex("week"));
                String desc = c.getString(c.getColumnIndex("description"));

                exercises = new ArrayList<>();
                String[] split=c.getString(c.getColumnIndex("excersise")).split(",");
                for (int i=0;i<split.length;i++){
                    String exnumber=split[i].replaceAll("\\D+", "");

                  // Only the first space-separated word is stripped of non-letters; later words
                  // are appended unchanged. For "Push ups 10" the title is "Push ups 10" and the
                  // number "10"; for "12 Squats" the first word becomes empty, so the title is "
                  // Squats" with a leading space.
                  String[] words=split[i].split(" ");
                    String extitle=words[0].replaceAll("[^A-Za-z]+", "");

                    for(int j=1;j<words.length;j++){
                        extitle=extitle+" "+words[j];
                    }


                    ExerciseModel model=new ExerciseModel(extitle,exnumber);
                    exercises.add(model);
                    // exercises is fresh for this row, so index i is the model just added.
                    Log.i("split",exercises.get(i).getExTitle());

                }

                DaysModel daysModel = new DaysModel(id, desc, 7, exercises);

                WorkoutActivity.daysModels.add(daysModel);

            } while (c.moveToNext());
        }
        c.close();
        myDataBase.close();
        return WorkoutActivity.daysModels;
    }

    public Cursor GetAllFavourites() {

        // Reopens through the inner helper, replacing myDataBase; the returned cursor stays open
        // and the caller must close it.
        myDataBase = DBHelper.getReadableDatabase();
        String query = "select * from kids where favinfo='1'  group by meaning";
        Cursor cursor = myDataBase.rawQuery(query, null);
        return cursor;
    }



    /**
     * Second open-helper on the same database file, used only by GetAllFavourites; its empty
     * callbacks likewise leave the schema to the copied asset.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {


            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
