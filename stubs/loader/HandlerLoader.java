// Stand-in for kotlinx-coroutines' exception handler loader: the ExceptionHandler services found.
package loader;

import java.util.Iterator;
import java.util.ServiceLoader;

import app.coroutines.ExceptionHandler;

public final class HandlerLoader {
    public static Iterator<ExceptionHandler> loadHandlers() {
        return ServiceLoader.load(ExceptionHandler.class, ExceptionHandler.class.getClassLoader()).iterator();
    }
}
