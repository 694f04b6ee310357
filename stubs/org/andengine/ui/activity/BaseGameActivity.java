// Stand-in for AndEngine's BaseGameActivity: builds engine, resources and scene; runs while resumed.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import java.io.IOException;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseGameActivity extends Activity {
    protected Engine mEngine;

    public abstract EngineOptions onCreateEngineOptions();

    protected abstract void onCreateResources() throws IOException;

    protected abstract Scene onCreateScene() throws IOException;

    public Engine onCreateEngine(EngineOptions pEngineOptions) {
        return new Engine(pEngineOptions);
    }

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        mEngine = onCreateEngine(onCreateEngineOptions());
        // The render view's stand-in: a plain view whose touches all go to the engine.
        final View view = new View(this);
        view.setOnTouchListener((pView, pMotionEvent) -> {
            mEngine.onTouch(pMotionEvent, pView);
            return true;
        });
        setContentView(view);
        // Resources and scene are built here at once, on the UI thread, and the scene is set
        // directly; AndEngine instead builds them through callbacks once its render surface has
        // been created.
        try {
            onCreateResources();
            mEngine.setScene(onCreateScene());
        } catch (IOException e) {
            throw new IllegalStateException("Could not create the game's resources or scene", e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mEngine.start();
    }

    @Override
    protected void onPause() {
        mEngine.stop();
        super.onPause();
    }

    public Engine getEngine() {
        return mEngine;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mEngine.getVertexBufferObjectManager();
    }

    public TextureManager getTextureManager() {
        return mEngine.getTextureManager();
    }

    public FontManager getFontManager() {
        return mEngine.getFontManager();
    }
}
