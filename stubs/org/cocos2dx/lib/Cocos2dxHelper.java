// Stand-in for the Cocos2d-x engine's Cocos2dxHelper: the engine is not part of this project.
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    /** There is no GL thread without the engine: the task runs at once. */
    public static void runOnGLThread(Runnable runnable) {
        // The engine's version queues the task on its GL view's thread instead of running it.
        runnable.run();
    }
}
