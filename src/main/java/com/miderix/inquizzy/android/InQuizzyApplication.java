/*
 * The application object, which acts as the app's flow host. It supplies the startup task list,
 * opens the main activity when launch finishes, and opens the guide activity when launch is reset.
 * It also holds the Room database and the quiz session. Both are null until their setters run, and
 * their getters throw IllegalStateException if read before then.
 */
package com.miderix.inquizzy.android;

import android.app.Application;
import android.content.Intent;

import com.miderix.albusApp.AppFlowHost;
import com.miderix.albusApp.startup.InitAds;
import com.miderix.albusApp.startup.InitBilling;
import com.miderix.albusApp.startup.InitCrashReporting;
import com.miderix.albusApp.startup.InitIdentity;
import com.miderix.albusApp.startup.InitImages;
import com.miderix.albusApp.startup.InitLogging;
import com.miderix.albusApp.startup.InitNetwork;
import com.miderix.albusApp.startup.InitPreferencesTask;
import com.miderix.albusApp.startup.InitStorageTask;
import com.miderix.albusApp.startup.InitSync;
import com.miderix.albusApp.startup.InitWorkers;
import com.miderix.inquizzy.android.startup.BasePackageLoader;
import com.miderix.inquizzy.android.startup.DatabaseOpener;
import com.miderix.inquizzy.android.startup.DefaultSettingsInserter;
import com.miderix.inquizzy.android.startup.RepositoryInitializer;
import com.miderix.inquizzy.core.room.InQuizzyRoomDatabase;
import com.miderix.inquizzy.quiz.QuizSession;

import com.google.common.base.Preconditions;

import java.util.LinkedList;
import java.util.List;

public class InQuizzyApplication
  extends Application
  implements AppFlowHost
{
  private InQuizzyRoomDatabase roomDatabase;
  private QuizSession gameplay;
  
  @Override
  public void onLaunchFinished()
  {
    Intent mainActivity = new Intent(getApplicationContext(), InQuizzyMainActivity.class);
    // no transition animation, started from the application context
    mainActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(mainActivity);
  }
  
  @Override
  public void resetLaunch()
  {
    Intent guideActivity = new Intent(getApplicationContext(), InQuizzyAppGuideActivity.class);
    // The guide is launched with the same two flags as the main activity, for the same reason.
    guideActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    guideActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(guideActivity);
  }
  
  @Override
  public List<Runnable> getStartupTasks()
  {
    // LinkedList keeps insertion order, so the tasks come back in exactly the order added below.
    List<Runnable> tasks = new LinkedList<>();
    tasks.add(new InitCrashReporting(getApplicationContext()));
    tasks.add(new InitLogging(getApplicationContext()));
    tasks.add(new InitBilling(getApplicationContext()));
    tasks.add(new InitIdentity(getApplicationContext()));
    tasks.add(new InitPreferencesTask(getApplicationContext()));

    tasks.add(new InitAds(getApplicationContext()));
    tasks.add(new InitNetwork(getApplicationContext()));
    tasks.add(new InitSync(getApplicationContext()));
    tasks.add(new InitImages(getApplicationContext()));
    tasks.add(new InitStorageTask(getApplicationContext()));
    tasks.add(new InitWorkers(getApplicationContext()));
    
    // These last four get the application itself rather than the context, which gives them the
    // concrete InQuizzyApplication type.
    tasks.add(new DatabaseOpener(this));
    tasks.add(new DefaultSettingsInserter(this));
    tasks.add(new BasePackageLoader(this));
    tasks.add(new RepositoryInitializer(this));
    
    return tasks;
  }
  
  /**
   * Throws if read before setRoomDatabase has stored a database.
   */
  public InQuizzyRoomDatabase getRoomDatabase()
  {
    if (roomDatabase == null)
    {
      throw new IllegalStateException("InQuizzyRoomDatabase not initialized.");
    }
    return roomDatabase;
  }
  
  public QuizSession getGameplay()
  {
    if (gameplay == null)
    {
      throw new IllegalStateException("QuizSession not initialized.");
    }
    return gameplay;
  }
  
  public void setRoomDatabase(InQuizzyRoomDatabase db)
  {
    // Null is rejected, so once set the field cannot return to null.
    Preconditions.checkNotNull(db);
    roomDatabase = db;
  }
  
  public void setGameplay(QuizSession quizGameplay)
  {
    // The same null rule applies to the session, so getGameplay stops throwing once this has run.
    Preconditions.checkNotNull(quizGameplay);
    gameplay = quizGameplay;
  }
}
