package com.selsano.bloodsvscrips.object;

import com.selsano.bloodsvscrips.base.GameConstants;
import com.selsano.bloodsvscrips.manager.ResourcesManager;
import com.selsano.bloodsvscrips.scene.GameScene;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;

/**
 * The hint of the first run: once the gun is picked up, an arrow on the HUD points at the gun
 * button until the player touches it.
 */
public class FirstRun {
	private static final FirstRun INSTANCE = new FirstRun();

	private Sprite arrow;

	public static FirstRun getInstance() {
		return INSTANCE;
	}

	public void createFirstRun() {
		// An arrow already showing on this HUD is kept. A new game scene's HUD gets a new one.
		if (arrow != null && arrow.getParent() == GameScene.gameHUD && arrow.isVisible())
			return;
		arrow = new Sprite(595, 385, ResourcesManager.getInstance().arrow_region, ResourcesManager.getInstance().vbom);
		// Scales from 1 to 1.3 over 0.5 s, then jumps back to 1 and repeats.
		arrow.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(0.5f, 1f, 1.3f)));
		GameScene.gameHUD.attachChild(arrow);
	}

	public void hideFirstRun() {
		if (arrow != null)
			arrow.setVisible(false);
		// Saved at once, so the hint does not come back after a restart.
		GameConstants.firstRun = false;
		GameConstants.saveFirstRun();
	}
}
