/*
 * Starts a screen in one of two ways: from an Intent the caller already built, or from a class
 * name looked up inside the app's own package. An Activity class found that way is launched like a
 * ready Intent. Any other class found that way is created, and its runIntent methods are called
 * with the caller's activity. Both launch routes call ActivityUtils.prepareLaunch first and then
 * hand ActivityUtils.launch an IntentLauncher that wraps the activity and the intent.
 */
package net.mivorio.dev421413.app563649;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ActivityLauncher {

    public static void launch(Activity activity, Intent intent) {
        ActivityUtils.prepareLaunch();
        ActivityUtils.launch(activity, new IntentLauncher(activity, intent));
    }

    public static void launchNamed(Activity activity, String shortName, String activityName) {
        // With package "com.example" and shortName "Home", this looks up "com.example.Home"; the
        // activityName argument is never read.
        String className = activity.getPackageName() + "." + shortName;

        try {
            Class<?> activityClass = Class.forName(className);
            if (Activity.class.isAssignableFrom(activityClass)) {
                Intent intent = new Intent(activity, activityClass);
                // With CLEAR_TOP, if the target is already in the task, the screens above it are
                // closed and it comes to the front instead of a second copy stacking on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityUtils.prepareLaunch();
                ActivityUtils.launch(activity, new IntentLauncher(activity, intent));
            } else {
                // Other classes are instantiated and every declared "runIntent" method is invoked
                Object instance = activityClass.newInstance();
                // getDeclaredMethods covers only methods declared on this class, not inherited
                // ones. An exception thrown inside runIntent is caught per call, so the loop goes
                // on; an access failure reaches the outer handler and ends the loop.
                Method[] methods = activityClass.getDeclaredMethods();
                for (Method method : methods) {
                    if (method.getName().equals("runIntent")) {
                        try {
                            method.invoke(instance, activity);
                        } catch (InvocationTargetException ite) {
                        }
                    }
                }
            }
        } catch (ClassNotFoundException cnfe) {
            // An unknown class starts nothing.
        } catch (InstantiationException | IllegalAccessException e) {
        }
    }

}
