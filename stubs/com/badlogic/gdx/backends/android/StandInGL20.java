// Stand-in for the GL ES 2.0 renderer of libGDX's Android backend (a device's part): a GL20 that
// draws nothing but answers like a working GL. Objects get fresh names, shaders compile and
// programs link, every uniform and attribute name gets a location, framebuffers are complete and
// errors never occur; drawing, state and uploads are accepted and dropped.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

final class StandInGL20 implements InvocationHandler {

    private int nextName = 1;
    private final Map<String, Integer> locations = new HashMap<>();

    private StandInGL20() {
    }

    static GL20 create() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
                new StandInGL20());
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                default: return "StandInGL20";
            }
        }
        switch (method.getName()) {
            case "glCreateShader":
            case "glCreateProgram":
            case "glGenTexture":
            case "glGenBuffer":
            case "glGenFramebuffer":
            case "glGenRenderbuffer":
                return nextName++;
            case "glGenTextures":
            case "glGenBuffers":
            case "glGenFramebuffers":
            case "glGenRenderbuffers": {
                int count = (Integer) args[0];
                IntBuffer names = (IntBuffer) args[1];
                for (int i = 0; i < count; i++) {
                    names.put(names.position() + i, nextName++);
                }
                return null;
            }
            case "glGetShaderiv":
            case "glGetProgramiv": {
                IntBuffer params = (IntBuffer) args[2];
                params.put(params.position(), objectParameter((Integer) args[1]));
                return null;
            }
            case "glGetIntegerv": {
                IntBuffer params = (IntBuffer) args[1];
                params.put(params.position(), integerParameter((Integer) args[0]));
                return null;
            }
            case "glGetUniformLocation":
            case "glGetAttribLocation": {
                String key = method.getName() + "/" + args[0] + "/" + args[1];
                Integer location = locations.get(key);
                if (location == null) {
                    location = locations.size();
                    locations.put(key, location);
                }
                return location;
            }
            case "glGetShaderInfoLog":
            case "glGetProgramInfoLog":
                return "";
            case "glGetString":
                return (Integer) args[0] == GL20.GL_VERSION ? "OpenGL ES 2.0 stand-in" : "stand-in";
            case "glCheckFramebufferStatus":
                return GL20.GL_FRAMEBUFFER_COMPLETE;
            case "glGetError":
                return GL20.GL_NO_ERROR;
            default:
                return defaultValue(method.getReturnType());
        }
    }

    /** Compile, link and validate succeed; no logs; the active attributes and uniforms are found by name. */
    private static int objectParameter(int name) {
        switch (name) {
            case GL20.GL_COMPILE_STATUS:
            case GL20.GL_LINK_STATUS:
            case GL20.GL_VALIDATE_STATUS:
                return GL20.GL_TRUE;
            default:
                return 0;
        }
    }

    private static int integerParameter(int name) {
        switch (name) {
            case GL20.GL_MAX_TEXTURE_SIZE:
            case GL20.GL_MAX_RENDERBUFFER_SIZE:
                return 4096;
            case GL20.GL_MAX_TEXTURE_IMAGE_UNITS:
            case GL20.GL_MAX_COMBINED_TEXTURE_IMAGE_UNITS:
            case GL20.GL_MAX_VERTEX_ATTRIBS:
                return 16;
            default:
                return 0;
        }
    }

    private static Object defaultValue(Class<?> type) {
        if (type == int.class) return 0;
        if (type == boolean.class) return false;
        if (type == float.class) return 0f;
        if (type == long.class) return 0L;
        if (type == String.class) return "";
        return null;
    }
}
