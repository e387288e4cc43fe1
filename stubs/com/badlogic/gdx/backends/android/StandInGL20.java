// Stand-in for the GL ES 2.0 renderer of libGDX's Android backend (a device's part): a GL20 that
// draws nothing but answers what the game's shaders and textures ask: shaders, programs and
// textures get fresh names, shaders compile and programs link; drawing, state and uploads are
// accepted and dropped.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

final class StandInGL20 implements InvocationHandler {

    private int nextName = 1;

    private StandInGL20() {
    }

    static GL20 create() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
                new StandInGL20());
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "glCreateShader":
            case "glCreateProgram":
            case "glGenTexture":
                return nextName++;
            case "glGetShaderiv":
            case "glGetProgramiv": {
                IntBuffer params = (IntBuffer) args[2];
                params.put(params.position(), objectParameter((Integer) args[1]));
                return null;
            }
            default:
                return defaultValue(method.getReturnType());
        }
    }

    /** Compile and link succeed; no attributes or uniforms are listed as active. */
    private static int objectParameter(int name) {
        switch (name) {
            case GL20.GL_COMPILE_STATUS:
            case GL20.GL_LINK_STATUS:
                return GL20.GL_TRUE;
            default:
                return 0;
        }
    }

    /** Other calls answer 0 (every uniform and attribute is at location 0), false or null. */
    private static Object defaultValue(Class<?> type) {
        if (type == int.class) return 0;
        if (type == boolean.class) return false;
        return null;
    }
}
