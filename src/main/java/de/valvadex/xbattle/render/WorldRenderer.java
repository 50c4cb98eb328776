/*
 * Draws each frame of a match from the World model onto libGDX sprite batches. The layers are the
 * background, the bottom and top parts of level objects, mechs sorted by height, the HUD, the
 * reticle, chat, info panels and touch controls. The constructor calls create, which builds the
 * camera and loads every sprite, font and layout once through loadTextures. render then runs a
 * fixed sequence of batch begin/end blocks, each calling private draw methods that read world
 * state and add world.xOffset and world.yOffset to model coordinates. Some draw steps also write
 * back into the model: damage circles of explosion waves, a barrel's noDamage flag and a Ki
 * weapon's fireDamageAnimation. setSize must supply the screen size used by the chat viewport and
 * touch layouts, and dispose releases the batches and fonts.
 */
package de.valvadex.xbattle.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.account.Language;
import de.valvadex.xbattle.asset.CommonAssets;
import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.enums.Device;
import de.valvadex.xbattle.enums.DuelState;
import de.valvadex.xbattle.enums.FlagType;
import de.valvadex.xbattle.enums.IngamePoint;
import de.valvadex.xbattle.enums.MechState;
import de.valvadex.xbattle.enums.MechType;
import de.valvadex.xbattle.enums.MissionState;
import de.valvadex.xbattle.global.Global;
import de.valvadex.xbattle.interfaces.Renderer;
import de.valvadex.xbattle.model.World;
import de.valvadex.xbattle.model.objects.Box;
import de.valvadex.xbattle.model.objects.FlagSprite;
import de.valvadex.xbattle.model.objects.GameObject;
import de.valvadex.xbattle.model.objects.Ki;
import de.valvadex.xbattle.model.objects.Mech;
import de.valvadex.xbattle.model.objects.weapons.type.Weapon;
import de.valvadex.xbattle.network.DuelController;
import de.valvadex.xbattle.render.world.DebugRenderer;

import java.util.ArrayList;
import java.util.List;

/** This class handles the display of the game. Almost all image objects and object, which appear in the game are drawn here. 
<b>WorldRenderer</b> implements the interfaces {@link Renderer}
*/
public class WorldRenderer implements Renderer{
	
	/**
	 * Model read on every frame. Almost every draw method indexes its arrays, and
	 * world.getMechs()[0] is the mech whose HUD, ammo, reticle, load bar and logout or death panel
	 * are shown.
	 */
	private World world;
	
	/**
	 * Supplies the combined projection matrix given to every batch except batchInput, and is
	 * handed to the debug renderer.
	 */
	private Camera camera;
	/**
	 * Only drawn when Global.showDebugMode is set, after all game layers.
	 */
	private DebugRenderer debugRenderer;
	
	/**
	 * One batch per drawing layer. render opens and closes them in a fixed order, so whatever a
	 * later batch draws covers what earlier batches drew. batchLevelBottom and batchMech are each
	 * begun twice per frame.
	 */
	private SpriteBatch batchBGround,batchFGround,batchLevelBottom,batchLevelTop,batchMech,batchInput,batchChat;
	private Sprite spBGround;
	/**
	 * Public and never assigned in this class, yet render draws it first on every frame, so it
	 * must be set before the first render call.
	 */
	public Sprite spIngameBGround;
	private Sprite spLivebar,spLoadbar,spLivebarBGround,spLivebarHit,spInfobox;
	/**
	 * spHudWeapon holds the nine weapon slots in HUD order. spHudWeaponMechs holds the d, h and r
	 * images of weapons 5, 6 and 9, stored at index three times the weapon group plus the variant.
	 * spHudFlags holds the seven flags of the bottom flag row.
	 */
	private Sprite[] spHudWeapon=new Sprite[9], spHudWeaponMechs=new Sprite[9], spHudFlags=new Sprite[7];
	private Sprite spHudOverlay,spHudShield,spHudArmor,spHudDirection,spHudAmmoPercent,spHudIdAmmoPercent, spHudSound1,spHudSound2,spHudSound3,spHudSound4, spHudHelp,spHudHelp2, spHudChat,spHudChat2,spHudLogout,spHudLogout2, spHudSmartButton;
	private Sprite spLightmap;
	
	/**
	 * Screen size set through setSize. It sizes the chat viewport and scales the touch layouts
	 * from their 925 by 581 reference layout.
	 */
	public int width,height;
	
	private BitmapFont fontArial10,fontArial14Bold,fontArial12,fontArial12Bold,fontArial20, fontTimer;
	private BitmapFont fontArenaInfoBottomText;
	private BitmapFont fontWeaponName,fontWeaponInfoText,fontWeaponAmmo,fontWeaponSpecial,fontWeaponIds;
	private BitmapFont fontMechname,fontArmor,fontShield;
	private BitmapFont fontItemText;
	
	/**
	 * Reused to measure text width. A string is centered by subtracting half the width from its x,
	 * or right-aligned by subtracting the full width.
	 */
	private GlyphLayout layMechname,layText,layAlign;
	
	/**
	 * Scratch sprite for drawing a grey-tinted copy of a confused object without changing the
	 * color of the object's own sprite. drawMech replaces it with a new Sprite, while the other
	 * methods copy into it with set.
	 */
	private Sprite copySprite;
	private ShapeRenderer shpReticle;
	private Sprite touchButtonFire,touchButtonFirePressed;
	private Sprite touchButtonSpecial,touchButtonSpecialPressed;
	
	
	/**
	 * All setup happens in create, so calling create again rebuilds the camera, batches and
	 * sprites for another World.
	 */
	public WorldRenderer(World w){
		this.create(w);
	}
	
	public void create(World w){
		// world must be assigned before loadTextures runs, because loadTextures reads the offsets,
		// the account and the first mech from it.
		world=w;
        camera = new Camera();
        loadTextures();
        
        debugRenderer=new DebugRenderer();
    }
    
    /**	Loads the batches, sprites, fonts and layouts used for rendering the game. */
    private void loadTextures(){
		copySprite=new Sprite();
		
		batchBGround=new SpriteBatch();
		batchLevelBottom=new SpriteBatch();
		batchLevelTop=new SpriteBatch();
		batchMech=new SpriteBatch();
		batchFGround=new SpriteBatch();
		batchInput=new SpriteBatch();
		batchChat=new SpriteBatch();
		shpReticle=new ShapeRenderer();
		
		// The lightmap is positioned once at the world offset. drawLightmap only changes its alpha
		// afterwards.
		TextureAtlas taLightmaps=IngameAssets.getInstance().get(IngameAssets.TextureAtlasResource.LIGHTMAPS);
		spLightmap=new Sprite(taLightmaps.findRegion("01"));
		spLightmap.setPosition(world.xOffset,world.yOffset);
		
		TextureAtlas taHud=IngameAssets.getInstance().get(IngameAssets.TextureAtlasResource.HUD);
		spHudOverlay=new Sprite(taHud.findRegion("overlay"));
		spHudOverlay.setPosition(0,0);
		spHudShield=new Sprite(taHud.findRegion("hud-shield"));
		spHudShield.setPosition(766,461);
		spHudArmor=new Sprite(taHud.findRegion("hud-armor"));
		spHudArmor.setPosition(774,468);
		spHudDirection=new Sprite(taHud.findRegion("direction"));
		spHudDirection.setPosition(807,496);
		// The four sound sprites share one position. drawHud draws only the one matching
		// world.soundLevel 1 to 4, and none for any other level.
		spHudSound1=new Sprite(taHud.findRegion("sound-01"));		spHudSound1.setPosition(829,410);
		spHudSound2=new Sprite(taHud.findRegion("sound-02"));		spHudSound2.setPosition(829,410);
		spHudSound3=new Sprite(taHud.findRegion("sound-03"));		spHudSound3.setPosition(829,410);
		spHudSound4=new Sprite(taHud.findRegion("sound-04"));		spHudSound4.setPosition(829,410);
		spHudChat=new Sprite(taHud.findRegion("chat"));				spHudChat.setPosition(161,8);
		// Chat, help and logout each have a normal and a mouse-over sprite at the same spot.
		// drawHud chooses between them or layers them using the mouse-over flags.
		spHudChat2=new Sprite(taHud.findRegion("chat-mouseover"));	spHudChat2.setPosition(161,8);
		spHudHelp=new Sprite(taHud.findRegion("help"));				spHudHelp.setPosition(880,549);
		spHudHelp2=new Sprite(taHud.findRegion("help-mouseover"));		spHudHelp2.setPosition(880,549);
		spHudLogout=new Sprite(taHud.findRegion("logout"));			spHudLogout.setPosition(738,549);
		spHudLogout2=new Sprite(taHud.findRegion("logout-mouseover"));	spHudLogout2.setPosition(738,549);
		// The smart button is created only for touch or gamepad devices. drawHud draws it only on
		// TOUCH, so it is never drawn while null.
		if((Account.getInstance().getDevice().equals(Device.TOUCH)) || (Account.getInstance().getDevice().equals(Device.GAMEPAD)) ){
			spHudSmartButton=new Sprite(taHud.findRegion("touch-smartbutton"));	spHudSmartButton.setPosition(1,429);
		}
		
		// Loads the mech type specific weapon HUD images (d, h and r variants of weapons 5, 6 and 9)
		for(int i=0;i<spHudWeaponMechs.length;i++){
			// The starting posy and j are always overwritten below, because i/3 is 0, 1 or 2 for
			// the nine entries. For example, i=5 gives j=1, which becomes weapon number 6 at y
			// 199, and i%3=2 picks the r image, "weapon-06r".
			int posy=359;
			int j=i/3;
			if(j==0){
				j=4;
				posy=231;
			}else if(j==1){
				j=5;
				posy=199;
			}else if(j==2){
				j=8;
				posy=103;
			}
			// Turns j of 4, 5 or 8 into the two-digit region numbers "05", "06" and "09".
			String s="0"+(j+1);
			if(i%3==0) spHudWeaponMechs[i]=new Sprite(taHud.findRegion("weapon-"+s+"d"));
			else if(i%3==1) spHudWeaponMechs[i]=new Sprite(taHud.findRegion("weapon-"+s+"h"));
			else if(i%3==2) spHudWeaponMechs[i]=new Sprite(taHud.findRegion("weapon-"+s+"r"));
			// The y values 231, 199 and 103 equal the slot positions that the standard loop below
			// gives indices 4, 5 and 8, so swapping a variant into those slots keeps the layout.
			spHudWeaponMechs[i].setPosition(World.xOffset+1,posy+World.yOffset);
		}
		
		
		// Loads the standard weapon HUD images; slots 4, 5 and 8 are filled by setHudWeaponMech
		int posy=359;
		// Each slot sits 32 units below the previous one, starting at 359: slot 0 at 359, slot 4
		// at 231, slot 8 at 103. posy still decreases for the skipped slots so later slots stay in
		// place.
		for(int i=0;i<spHudWeapon.length;i++){
			String s="0"+(i+1);
			// Indices 4, 5 and 8 hold weapons 5, 6 and 9, whose image depends on the mech type, so
			// they are left empty here.
			if(i!=4 && i!=5 && i!=8){
				spHudWeapon[i]=new Sprite(taHud.findRegion("weapon-"+s));
				spHudWeapon[i].setPosition(World.xOffset+1,posy+World.yOffset);
			}
			posy-=32;
		}
		// Fills slots 4, 5 and 8 from spHudWeaponMechs. Without this call those entries stay null
		// and drawHud would fail on them.
		this.setHudWeaponMech();
		          
        // Red is loaded twice: spLoadbar shows charging progress, and spLivebarHit is drawn over
        // the green bar with an alpha tied to missing health.
        spLivebar = new Sprite(taHud.findRegion("livebar-green"));
        spLoadbar = new Sprite(taHud.findRegion("livebar-red"));
        spLivebarHit = new Sprite(taHud.findRegion("livebar-red"));
        spLivebarBGround = new Sprite(taHud.findRegion("livebar-gray"));
        
        
        // Flag slots 0 to 6 run right to left, 29 units apart, from x 863 down to 689.
        String fl="flag-";               
        spHudFlags[0]=new Sprite(taHud.findRegion(fl+"red"));
        spHudFlags[0].setPosition(863,12);
        spHudFlags[1]=new Sprite(taHud.findRegion(fl+"black"));
        spHudFlags[1].setPosition(834,12);
        spHudFlags[2]=new Sprite(taHud.findRegion(fl+"green"));
        spHudFlags[2].setPosition(805,12);
        spHudFlags[3]=new Sprite(taHud.findRegion(fl+"yellow"));
        spHudFlags[3].setPosition(776,12);
        spHudFlags[4]=new Sprite(taHud.findRegion(fl+"white"));
        spHudFlags[4].setPosition(747,12);
        // A gender of "male" gives the blue flag, "female" the pink one, and any other value the
        // rainbow flag.
        if(world.getAccount().getPersonGender().equals("male")) spHudFlags[5]=new Sprite(taHud.findRegion(fl+"blue"));
        else if(world.getAccount().getPersonGender().equals("female")) spHudFlags[5]=new Sprite(taHud.findRegion(fl+"pink"));
        else spHudFlags[5]=new Sprite(taHud.findRegion(fl+"rainbow"));        
        spHudFlags[5].setPosition(718,12);
        
        // Sets slot 6. setHudWeaponMech already did this once above, so the same flag is built
        // again.
        this.createNationFlag();
        
        shpReticle.setColor(Color.RED);   
	
		fontArial10 = CommonAssets.getInstance().get(CommonAssets.BitmapFontResource.ARIAL_10);
		fontArial12 = CommonAssets.getInstance().get(CommonAssets.BitmapFontResource.ARIAL_12);
		fontArial12Bold = CommonAssets.getInstance().get(CommonAssets.BitmapFontResource.ARIAL_12_BOLD);
		fontArial14Bold = CommonAssets.getInstance().get(CommonAssets.BitmapFontResource.ARIAL_14_BOLD);
		fontArial20 = IngameAssets.getInstance().get(IngameAssets.BitmapFontResource.ARIAL_20);
		fontMechname = IngameAssets.getInstance().get(IngameAssets.BitmapFontResource.MECH_NAME);
		fontArmor = IngameAssets.getInstance().get(IngameAssets.BitmapFontResource.ENERGY);
		fontShield = IngameAssets.getInstance().get(IngameAssets.BitmapFontResource.ENERGY);
		fontItemText = IngameAssets.getInstance().get(IngameAssets.BitmapFontResource.ITEM_NAME);	
		fontArenaInfoBottomText = IngameAssets.getInstance().get(IngameAssets.BitmapFontResource.GREEN_TEXT);	
		
		fontWeaponName = IngameAssets.getInstance().get(IngameAssets.BitmapFontResource.GREEN_WEAPON_NAME);
		fontWeaponInfoText = IngameAssets.getInstance().get(IngameAssets.BitmapFontResource.GREEN_INFOTEXT);
		fontWeaponAmmo = IngameAssets.getInstance().get(IngameAssets.BitmapFontResource.GREEN_WEAPON_AMMO);
		fontWeaponSpecial = IngameAssets.getInstance().get(IngameAssets.BitmapFontResource.GREEN_WEAPON_SPECIAL);
		fontWeaponIds = IngameAssets.getInstance().get(IngameAssets.BitmapFontResource.WEAPON_ID);	
		
		fontTimer = IngameAssets.getInstance().get(IngameAssets.BitmapFontResource.TIMER);	
		// Stretches the timer digits to 1.1 times their width and 0.8 times their height.
		fontTimer.getData().setScale(1.1f, 0.8f);
		layAlign=new GlyphLayout();
		// Both layouts are first built from the first mech, so world.getMechs()[0] must be
		// non-null when textures load. Their text is replaced before every later use.
		layMechname=new GlyphLayout(fontMechname,world.getMechs()[0].getName());
		layText=new GlyphLayout(fontItemText,Integer.toString(world.getMechs()[0].shield));
		
		spHudAmmoPercent = new Sprite(taHud.findRegion("weapon-ammo-percent"));
		// The ammo bar keeps this position. drawHud only changes its width.
		spHudAmmoPercent.setPosition(world.xOffset+7,world.yOffset+510);
		spHudIdAmmoPercent = new Sprite(taHud.findRegion("weaponid-ammo-percent"));
		
		TextureAtlas taInfo=CommonAssets.getInstance().get(CommonAssets.TextureAtlasResource.INFO);
		spInfobox = new Sprite(taInfo.findRegion("infobox"));
		// The info box is tinted black at 70 percent opacity and serves as the backdrop of every
		// panel in drawInfobox.
		spInfobox.setColor(0, 0, 0, 0.7f);
		
		TextureAtlas taTouch=IngameAssets.getInstance().get(IngameAssets.TextureAtlasResource.TOUCH);
		// Normal and pressed sprites of the fire and special buttons. drawTouchButtons picks
		// between them from the input flags.
		touchButtonFire = new Sprite(taTouch.findRegion("button-strg"));
		touchButtonFirePressed = new Sprite(taTouch.findRegion("button-strg-pressed"));
		touchButtonSpecial = new Sprite(taTouch.findRegion("button-space"));
		touchButtonSpecialPressed = new Sprite(taTouch.findRegion("button-space-pressed"));
	}
    
    /** Picks the nation flag sprite for the HUD from the account's locale. */
    public void createNationFlag(){
    	// The first test below calls substring(0,2), so the account flag string needs at least two
    	// characters, or String throws StringIndexOutOfBoundsException.
    	TextureAtlas taHud=IngameAssets.getInstance().get(IngameAssets.TextureAtlasResource.HUD);
    	
    	String fl="flag-";        
        // Tests run in order, and each exact locale string comes before the two-letter prefix test
        // of its language, because the prefix test would otherwise catch it first. For example,
        // "de_AT" gives flag-de-at, "de_LU" falls to flag-de-de, "en_IE" falls to flag-en-us, and
        // an unmatched prefix gives flag-undefined.
        if(world.getAccount().getFlag().substring(0,2).equals("bg")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"bg-bg")); 
        else if(world.getAccount().getFlag().substring(0,2).equals("cs")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"cs-cz")); 
        else if(world.getAccount().getFlag().substring(0,2).equals("da")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"da-dk")); 
        else if(world.getAccount().getFlag().equals("de_AT")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"de-at")); 
        else if(world.getAccount().getFlag().equals("de_CH")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"de-ch")); 
        else if(world.getAccount().getFlag().substring(0,2).equals("de")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"de-de")); 
        
        else if(world.getAccount().getFlag().substring(0,2).equals("el")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"el-gr")); 
        else if(world.getAccount().getFlag().equals("en_AU")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"en-au")); 
        else if(world.getAccount().getFlag().equals("en_CA")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"en-ca")); 
        else if(world.getAccount().getFlag().equals("en_GB")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"en-gb")); 
        else if(world.getAccount().getFlag().equals("en_US")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"en-us")); 
        else if(world.getAccount().getFlag().substring(0,2).equals("en")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"en-us")); 
        
        else if(world.getAccount().getFlag().equals("es_MX")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"es-mx")); 
        else if(world.getAccount().getFlag().equals("es_CO")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"es-co")); 
        else if(world.getAccount().getFlag().equals("es_VE")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"es-ve")); 
        else if(world.getAccount().getFlag().equals("es_CL")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"es-cl")); 
        else if(world.getAccount().getFlag().equals("es_AR")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"es-ar")); 
        else if(world.getAccount().getFlag().equals("es_PE")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"es-pe")); 
        else if(world.getAccount().getFlag().substring(0,2).equals("es")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"es-es")); 
        
        else if(world.getAccount().getFlag().substring(0,2).equals("fi")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"fi-fi"));
        else if(world.getAccount().getFlag().substring(0,2).equals("fr")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"fr-fr"));
        else if(world.getAccount().getFlag().substring(0,2).equals("ga")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"ga-ie"));
        
        else if(world.getAccount().getFlag().substring(0,2).equals("hr")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"hr-hr"));       
        else if(world.getAccount().getFlag().substring(0,2).equals("hu")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"hu-hu"));
        
        else if(world.getAccount().getFlag().substring(0,2).equals("it")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"it-it"));
        else if(world.getAccount().getFlag().substring(0,2).equals("iw")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"iw-il"));
        
        else if(world.getAccount().getFlag().substring(0,2).equals("ja")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"ja-jp"));
        else if(world.getAccount().getFlag().substring(0,2).equals("ko")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"ko-kr"));
        
        else if(world.getAccount().getFlag().equals("nl_BE")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"nl-be"));
        else if(world.getAccount().getFlag().substring(0,2).equals("nl")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"nl-nl"));       
        else if(world.getAccount().getFlag().substring(0,2).equals("no")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"no-no"));
        
        else if(world.getAccount().getFlag().substring(0,2).equals("pl")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"pl-pl"));
        else if(world.getAccount().getFlag().equals("pt_BR")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"pt-br"));
        else if(world.getAccount().getFlag().substring(0,2).equals("pt")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"pt-pt"));
        
        else if(world.getAccount().getFlag().substring(0,2).equals("ro")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"ro-ro"));
        else if(world.getAccount().getFlag().substring(0,2).equals("ru")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"ru-ru"));
        
        else if(world.getAccount().getFlag().substring(0,2).equals("sk")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"sk-sk"));
        else if(world.getAccount().getFlag().substring(0,2).equals("sv")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"sv-se")); 
        
        else if(world.getAccount().getFlag().substring(0,2).equals("tr")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"tr-tr"));        
        else if(world.getAccount().getFlag().substring(0,2).equals("zh")) spHudFlags[6]=new Sprite(taHud.findRegion(fl+"zh-cn"));        
        else                 spHudFlags[6]=new Sprite(taHud.findRegion(fl+"undefined"));
               
        // Slot 6 is the leftmost flag, 29 units left of slot 5.
        spHudFlags[6].setPosition(689,12);
    }
    /**
     * Points HUD slots 4, 5 and 8 at the variant matching the first mech's type. HUNTER uses the h
     * images at indices 1, 4 and 7, RANGER the r images at 2, 5 and 8, and every other type the d
     * images at 0, 3 and 6. It rebuilds the nation flag first, so one call refreshes both.
     */
    public void setHudWeaponMech(){
    	this.createNationFlag();
    	if(world.getMechs()[0].getType().equals(MechType.HUNTER)){
			spHudWeapon[4] = spHudWeaponMechs[1];
			spHudWeapon[5] = spHudWeaponMechs[4];
			spHudWeapon[8] = spHudWeaponMechs[7];		
		}else if(world.getMechs()[0].getType().equals(MechType.RANGER)){
			spHudWeapon[4] = spHudWeaponMechs[2];
			spHudWeapon[5] = spHudWeaponMechs[5];
			spHudWeapon[8] = spHudWeaponMechs[8];
		}else{
			spHudWeapon[4] = spHudWeaponMechs[0];
			spHudWeapon[5] = spHudWeaponMechs[3];
			spHudWeapon[8] = spHudWeaponMechs[6];
		}
    }
    
	@Override
	/** Draws one frame: background, level objects, mechs, HUD, reticle, chat, debug view and touch controls. */
	public void render(float deltaTime,float w,float h){
		// Records the wall-clock start of this frame in world.cheatRenderTime.
		world.cheatRenderTime=System.currentTimeMillis();		
		// The camera is updated before any batch takes its combined matrix, so every layer in this
		// frame uses the same view.
		camera.update();		
		
		batchBGround.setProjectionMatrix(camera.getCombined());		
		batchBGround.begin();
			spIngameBGround.draw(batchBGround);	
			// The background sprite is fetched from the world and repositioned on every frame, so
			// the world can swap it at any time.
			spBGround=world.getBackground();
			spBGround.setPosition(world.xOffset,world.yOffset);
			spBGround.draw(batchBGround);											
		batchBGround.end();	
		
		batchLevelBottom.setProjectionMatrix(camera.getCombined());		
		batchLevelBottom.begin();	
			// Lower layer order is teleports, walls, boxes, barrels, then Kis; each later group is
			// drawn over the earlier ones.
			this.drawTeleport(batchLevelBottom);
			this.drawWallBottom(batchLevelBottom);
			this.drawBoxBottom(batchLevelBottom);
			this.drawBarrelBottom(batchLevelBottom);
			this.drawKiBottom(batchLevelBottom);
		batchLevelBottom.end();		
		
		batchMech.setProjectionMatrix(camera.getCombined());		
		batchMech.begin();				
			// Wrecks are drawn before mines and living mechs, so both appear on top of them.
			this.drawMechDead(batchMech);				
		batchMech.end();	// Ende Mech Start batchLevelBottom
		
		batchLevelBottom.setProjectionMatrix(camera.getCombined());		
		batchLevelBottom.begin();		
			// Mines get their own pass between dead and living mechs, so they cover wrecks but lie
			// under moving mechs.
			this.drawMineBottom(batchLevelBottom);		
		batchLevelBottom.end();		
		
		// batchMech =SpriteBatch only for moving player objects
		batchMech.setProjectionMatrix(camera.getCombined());		
		batchMech.begin();				
			this.drawMech(batchMech);				
		batchMech.end();				
		
		batchLevelTop.setProjectionMatrix(camera.getCombined());		
		batchLevelTop.begin();			
			// Upper layer order is projectiles, explosion hits on mechs, top parts of walls,
			// boxes, barrels and Kis, impact animations and waves, then flags.
			this.drawWeapon(batchLevelTop);
			this.drawMechDamage(batchLevelTop);
			this.drawWallTop(batchLevelTop);
			this.drawBoxTop(batchLevelTop);
			this.drawBarrelTop(batchLevelTop);
			this.drawKiTop(batchLevelTop);
			this.drawWeaponDamage(batchLevelTop);
			this.drawFlags(batchLevelTop);
		batchLevelTop.end();			
		
		batchFGround.setProjectionMatrix(camera.getCombined());
		batchFGround.begin();
			// The lightmap is drawn first in the foreground batch, so it shades the level but not
			// the HUD, names, bars, timer, pickup texts or panels drawn after it.
			this.drawLightmap(batchFGround);
			this.drawHud(batchFGround);
			this.drawName(batchFGround);
			this.drawLivebar(batchFGround);
        	this.drawTimer(batchFGround);
			this.drawTextAnimation(batchFGround);	
			this.drawInfobox(batchFGround);
		batchFGround.end();	
		
		//Draw Reticle
		shpReticle.setProjectionMatrix(camera.getCombined());
         // The reticle is drawn only while the player mech is not DEAD, OUT or INVISIBLE. It is a
         // red line between the points getReticle(50) and getReticle(61), shifted by the world
         // offsets.
         if(!world.getMechs()[0].getState().equals(MechState.DEAD) && !world.getMechs()[0].getState().equals(MechState.OUT) && !world.getMechs()[0].getState().equals(MechState.INVISIBLE) ) {
            shpReticle.begin(ShapeRenderer.ShapeType.Line);	
            
            // These two vectors are replaced straight away by the getReticle results.
            Vector2 v1=new Vector2();
            Vector2 v2=new Vector2();
            	v1=world.getMechs()[0].getReticle(50);
            	v2=world.getMechs()[0].getReticle(61);	
            	shpReticle.line(v1.x+world.xOffset,v1.y+world.yOffset, v2.x+world.xOffset,v2.y+world.yOffset); 
            shpReticle.end();             
        }	
        
        //Draw Chat
        batchChat.setProjectionMatrix(camera.getCombined());		
		// Chat is drawn after the reticle, so the chat widgets cover it.
		batchChat.begin();		
			 this.drawChat(batchChat);
		batchChat.end();
		
		//Draw debug view
		if(Global.getInstance().showDebugMode) 
			debugRenderer.draw(camera);	
			
		// Touch controls are drawn only on a TOUCH device. batchInput keeps the SpriteBatch
		// default screen projection, so its layouts are computed in screen units from width and
		// height, not world units.
		if(Account.getInstance().getDevice().equals(Device.TOUCH) && !Account.getInstance().getDevice().equals(Device.GAMEPAD)){
			batchInput.begin();		
				this.drawTouchInputs();
				this.drawTouchButtons();
			batchInput.end();	
		}
	}
	
	private void drawChat(SpriteBatch batch){
		// Nothing is drawn unless the hangar's chat field is visible.
		if(world.getHangar().getInputKeyboardField().getFieldChat().isVisible()){ 	
			// Sets the hangar renderer's chat background to half alpha on each call before drawing
			// it.
			world.getHangar().getRenderer().spChatBGround.setColor(1, 1, 1, 0.5f);
			world.getHangar().getRenderer().spChatBGround.draw(batch);
			
			// Both chat widgets get the current screen size and the hangar camera position on
			// every frame before they draw into the shared batch. This is why setSize must keep
			// width and height current.
			world.getHangar().getInputKeyboardField().getFieldChat().getStage().getViewport().setScreenSize(width, height);
			world.getHangar().getInputKeyboardField().getFieldChat().getStage().getCamera().position.set(world.getHangar().getCamera().getX(),world.getHangar().getCamera().getY(), 0);
			world.getHangar().getInputKeyboardField().getFieldChat().getStage().getCamera().update();
			world.getHangar().getInputKeyboardField().getFieldChat().draw(batch, 1.0f);
			world.getHangar().getInputKeyboardField().getAreaChat().getStage().getViewport().setScreenSize(width, height);
			world.getHangar().getInputKeyboardField().getAreaChat().getStage().getCamera().position.set(world.getHangar().getCamera().getX(),world.getHangar().getCamera().getY(), 0);
			world.getHangar().getInputKeyboardField().getAreaChat().getStage().getCamera().update();			
			world.getHangar().getInputKeyboardField().getAreaChat().draw(batch,1.0f);			
			
		}
	}
	
	//-----------------------------Draw element-----------------------------
	private void drawTeleport(SpriteBatch batch){
		// Null teleport slots are skipped. Each teleport's bottom sprite is repositioned on every
		// frame from its bottom position plus the world offsets.
		for(int i=0;i< world.getTeleports().length;i++){
			if(world.getTeleports()[i]!=null){
				Sprite sprite=world.getTeleports()[i].getSpriteBottom();
				float x=world.getTeleports()[i].getPositionBottom().x;
				float y=world.getTeleports()[i].getPositionBottom().y;
				sprite.setPosition(x+world.xOffset,y+world.yOffset);
				world.getTeleports()[i].getSpriteBottom().draw(batch);
			}
		}				
	}	
	private void drawWallBottom(SpriteBatch batch){
		for(int i=0;i< world.getWalls().length;i++){
			if(world.getWalls()[i]!=null){
				// Invincible walls with resistance at or above DEFAULT_RESISTANCE are drawn
				// untinted. Other walls are drawn tinted while their resistance is above zero, and
				// walls at zero or below are not drawn.
				if(world.getWalls()[i].getInvincible() && world.getWalls()[i].getResistance()>=GameObject.DEFAULT_RESISTANCE){
					world.getWalls()[i].getSpriteBottom().setColor(1,1,1,1);	
					Sprite sprite=world.getWalls()[i].getSpriteBottom();
					float x=world.getWalls()[i].getPositionBottom().x;
					float y=world.getWalls()[i].getPositionBottom().y;
					sprite.setPosition(x+world.xOffset,y+world.yOffset);
					world.getWalls()[i].getSpriteBottom().draw(batch);		
					
				}else if(world.getWalls()[i].getResistance()>0){
					// Each channel is a base of 0.1, 0.3 and 0.5 plus half of resistanceDelta. For
					// example, a delta of 0.4 gives the color (0.3, 0.5, 0.7).
					world.getWalls()[i].getSpriteBottom().setColor(0.1f+(world.getWalls()[i].getResistanceDelta()/2),0.3f+(world.getWalls()[i].getResistanceDelta()/2),0.5f+(world.getWalls()[i].getResistanceDelta()/2),1);	
					Sprite sprite=world.getWalls()[i].getSpriteBottom();
					float x=world.getWalls()[i].getPositionBottom().x;
					float y=world.getWalls()[i].getPositionBottom().y;
					sprite.setPosition(x+world.xOffset,y+world.yOffset);
					world.getWalls()[i].getSpriteBottom().draw(batch);				
				}			
			}
		}				
	}
	private void drawWallTop(SpriteBatch batch){
		for(int i=0;i< world.getWalls().length;i++){
			if(world.getWalls()[i]!=null){
				if(world.getWalls()[i].getInvincible() && world.getWalls()[i].getResistance()>=GameObject.DEFAULT_RESISTANCE){
					// The null check on the top sprite is made only in the invincible branch. The
					// damageable branch below requires each wall to have a top sprite.
					if(world.getWalls()[i].getSpriteTop()!=null){
						// A permeable wall's top part is drawn yellowish at half alpha, so what
						// lies under it stays visible.
						if(world.getWalls()[i].getPermeable()) world.getWalls()[i].getSpriteTop().setColor(0.7f,0.7f,0.4f,0.5f);
						else 	world.getWalls()[i].getSpriteTop().setColor(1,1,1,1);	
						Sprite sprite=world.getWalls()[i].getSpriteTop();
						float x=world.getWalls()[i].getPositionTop().x;
						float y=world.getWalls()[i].getPositionTop().y;
						sprite.setPosition(x+world.xOffset,y+world.yOffset);
						world.getWalls()[i].getSpriteTop().draw(batch);							
					}
				}else if(world.getWalls()[i].getResistance()>0){
					// Same tint rule as the bottom sprite, so both halves of a damaged wall match.
					world.getWalls()[i].getSpriteTop().setColor(0.1f+(world.getWalls()[i].getResistanceDelta()/2),0.3f+(world.getWalls()[i].getResistanceDelta()/2),0.5f+(world.getWalls()[i].getResistanceDelta()/2),1);	
					Sprite sprite=world.getWalls()[i].getSpriteTop();
					float x=world.getWalls()[i].getPositionTop().x;
					float y=world.getWalls()[i].getPositionTop().y;
					sprite.setPosition(x+world.xOffset,y+world.yOffset);
					world.getWalls()[i].getSpriteTop().draw(batch);					
				}							
			}
		}				
	}	
	private void drawBoxBottom(SpriteBatch batch){		
		for(int i=0;i< world.getBoxes().length;i++){
			if(world.getBoxes()[i]!=null){			
				// An intact box shows its own sprite. A destroyed box shows its item's bottom
				// sprite until the item is collected, then nothing.
				if(!world.getBoxes()[i].isDestroyed()) batch.draw(world.getBoxes()[i].getSpriteBottom(),world.getBoxes()[i].getSpriteBottom().getX()+world.xOffset,world.getBoxes()[i].getSpriteBottom().getY()+world.yOffset);
				else if(!world.getBoxes()[i].getItem().isCollected()){
					if(world.getBoxes()[i].getItem().getSpriteBottom()!=null){
						batch.draw(world.getBoxes()[i].getItem().getSpriteBottom(),world.getBoxes()[i].getItem().getSpriteBottom().getX()+world.xOffset,world.getBoxes()[i].getItem().getSpriteBottom().getY()+world.yOffset);	
					}
				}			
			}
		}	
	}	
	private void drawBoxTop(SpriteBatch batch){		
		for(int i=0;i< world.getBoxes().length;i++){
			if(world.getBoxes()[i]!=null){
				if(world.getBoxes()[i].existSpriteTop()){ 
					if(!world.getBoxes()[i].isDestroyed()){
						// A box with id -1 is drawn as a looping animation clocked by its item's
						// text-animation state time; other boxes use their static top sprite.
						if(world.getBoxes()[i].getId()==-1) batch.draw(world.getBoxes()[i].getAnimation().getKeyFrame(world.getBoxes()[i].getItem().getStateTimeTextAnimation(), true),world.getBoxes()[i].getPositionTop().x+world.xOffset,world.getBoxes()[i].getPositionTop().y+world.yOffset);			
						else batch.draw(world.getBoxes()[i].getSpriteTop(),world.getBoxes()[i].getSpriteTop().getX()+world.xOffset,world.getBoxes()[i].getSpriteTop().getY()+world.yOffset);				
					}
				}	
			}
		}	
	}	
	private void drawBarrelBottom(SpriteBatch batch){		
		for(int i=0;i< world.getBarrels().length;i++){
			if(world.getBarrels()[i]!=null){  		
				// Destroyed barrels draw no bottom sprite; only their wave in drawBarrelTop
				// remains.
				if(!world.getBarrels()[i].isDestroyed()) batch.draw(world.getBarrels()[i].getSpriteBottom(),world.getBarrels()[i].getSpriteBottom().getX()+world.xOffset,world.getBarrels()[i].getSpriteBottom().getY()+world.yOffset);
			}
		}	
	}
	
	private void drawBarrelTop(SpriteBatch batch){		
		for(int i=0;i< world.getBarrels().length;i++){
			if(world.getBarrels()[i]!=null){	
				if(world.getBarrels()[i].existSpriteTop() && !world.getBarrels()[i].isDestroyed() ){ 
					batch.draw(world.getBarrels()[i].getSpriteTop(),world.getBarrels()[i].getSpriteTop().getX()+world.xOffset,world.getBarrels()[i].getSpriteTop().getY()+world.yOffset);							
				}
				if(world.getBarrels()[i].isDestroyed() ){ 
					// A destroyed barrel's wave grows with stateTimeWave until it reaches
					// stateTimeEnd. After that the barrel only gets noDamage set.
					if(world.getBarrels()[i].stateTimeWave<world.getBarrels()[i].stateTimeEnd){
						float alpha=0.7f;
						// Alpha starts at 0.7 and loses 0.1 for each threshold end-35, end-30,
						// ..., end-5 that stateTimeWave has reached. With stateTimeEnd 100 and
						// stateTimeWave 72, thresholds 65 and 70 are passed and 75 is not, so
						// alpha is 0.5.
						for(float j=35;world.getBarrels()[i].stateTimeWave>=world.getBarrels()[i].stateTimeEnd-j;j=j-5) alpha=alpha-0.1f;
						world.getBarrels()[i].getSpriteWave().setAlpha(alpha);
						// The wave is a square with side stateTimeWave centered on the barrel's
						// bounds. With bounds x 200, width 40 and a wave of 60, x is 200 - 30 + 20
						// = 190.
						float x=world.getBarrels()[i].getBounds().x-(world.getBarrels()[i].stateTimeWave/2)+(world.getBarrels()[i].getBounds().width/2);
						float y=world.getBarrels()[i].getBounds().y-(world.getBarrels()[i].stateTimeWave/2)+(world.getBarrels()[i].getBounds().height/2);
						// Keeps the damage circle in step with the drawn wave: radius half the
						// side, center at the square's center. In the example above that is radius
						// 30 at x 220, the bounds center.
						world.getBarrels()[i].getDamageWave().radius=(world.getBarrels()[i].stateTimeWave/2);	world.getBarrels()[i].getDamageWave().x=(world.getBarrels()[i].stateTimeWave/2)+x;	world.getBarrels()[i].getDamageWave().y=(world.getBarrels()[i].stateTimeWave/2)+y;
						world.getBarrels()[i].getSpriteWave().setBounds(world.xOffset+x, world.yOffset+y, world.getBarrels()[i].stateTimeWave,world.getBarrels()[i].stateTimeWave);
						world.getBarrels()[i].getSpriteWave().draw(batch);	
					}else{ 
						// Set once the wave has reached stateTimeEnd.
						world.getBarrels()[i].noDamage=true;	
					}							
				}
			}
		}	
	}
	
	private void drawMineBottom(SpriteBatch batch){ 
		for(int i=0;i< world.getMines().length;i++){
			if(world.getMines()[i]!=null){  
				// Mines flagged kill are not drawn here; their wave is drawn in drawWeaponDamage.
				if(!world.getMines()[i].kill){
					if(world.getMines()[i].confused){					
						// Copies the mine's sprite into the scratch sprite so the grey tint does
						// not stick to the mine's own sprite.
						copySprite.set(world.getMines()[i].getSpriteBottom());
						copySprite.setColor(0.5f, 0.5f, 0.5f, 1);
						copySprite.setPosition(world.getMines()[i].getSpriteBottom().getX()+world.xOffset,world.getMines()[i].getSpriteBottom().getY()+world.yOffset);
						copySprite.draw(batch);
					}else{
						batch.draw(world.getMines()[i].getSpriteBottom(),world.getMines()[i].getSpriteBottom().getX()+world.xOffset,world.getMines()[i].getSpriteBottom().getY()+world.yOffset);
					}
				}
			}
		}	
	}	
	
	private void drawKiBottom(SpriteBatch batch){	
		for(int i=0;i< world.getKis().length;i++){
			if(world.getKis()[i]!=null){
				if(!world.getKis()[i].isDestroyed()){
					 // A confused Ki is drawn as a grey copy. Otherwise its sprite is drawn
					 // through the field batchLevelBottom, the same batch render passes in.
					 if(world.getKis()[i].confused){					
							copySprite.set(world.getKis()[i].getSpriteBottomKi());
							copySprite.setColor(0.5f, 0.5f, 0.5f, 1);
							copySprite.setPosition(world.getKis()[i].getSpriteBottomKi().getX()+world.xOffset,world.getKis()[i].getSpriteBottomKi().getY()+world.yOffset);
							copySprite.draw(batch);
					 }else if(world.getKis()[i].getSpriteBottomKi()!=null){
							batchLevelBottom.draw(world.getKis()[i].getSpriteBottomKi(),world.getKis()[i].getSpriteBottomKi().getX()+world.xOffset,world.getKis()[i].getSpriteBottomKi().getY()+world.yOffset);	
					}
				}else{
					 // A destroyed Ki leaves its dead sprite on the lower layer.
					 Sprite sprite=world.getKis()[i].getSpriteDead();
					 batch.draw(sprite,sprite.getX()+world.xOffset,sprite.getY()+world.yOffset);																		
				}				
			}
		}	
	}	
	private void drawMechDead(SpriteBatch batch){ 
		for(int i=0;i< world.getDeadMech().length;i++){
			if(world.getDeadMech()[i]!=null){  
				batch.draw(world.getDeadMech()[i].getSpriteBottom(), world.getDeadMech()[i].getPositionBottom().x+world.xOffset,world.getDeadMech()[i].getPositionBottom().y+world.yOffset);	
			}
			else{
				// Jumping i to the end stops the loop at the first null slot, so dead mechs must
				// be stored contiguously from index 0.
				i=world.getDeadMech().length;
			}
		}			
	}   
	private void drawMech(SpriteBatch batch){	
		// Both arrays are sized by COUNT_MECHS_MAX, but the loops below run over getMechs().length, so
		// the two lengths must be equal.
		int[] sortId=new int[world.COUNT_MECHS_MAX];
		// sortId holds each mech's index, or -1 for an empty slot. zindex holds its y position,
		// and empty slots keep the default 0.
		float[] zindex=new float[world.COUNT_MECHS_MAX];
		for(int i=0;i<world.getMechs().length;i++){
			if(world.getMechs()[i]!=null){ 
				sortId[i]=i;
				zindex[i]=world.getMechs()[i].getPosition().y;			
			}else{
				sortId[i]=-1;							
			}
		}
	    // This exchange sort swaps whenever the slot at i holds a larger y than the slot at j,
	    // over all pairs, which leaves the slots in descending y. Mechs at y 100, 300 and 200 are
	    // drawn in the order 300, 200, 100, so lower mechs overlap higher ones. Empty slots sort
	    // with y 0 and are skipped below through their -1.
	    for(int i=0;i<world.getMechs().length;i++){
	 		for(int j=0;j<world.getMechs().length;j++){
	 			if(zindex[i] > zindex[j]){
	 				float z=zindex[i];
 					int id=sortId[i];		 			
		 			sortId[i]=sortId[j]; zindex[i]=zindex[j];
		 			sortId[j]=id; zindex[j]=z;
	 			}	
	 		}
	    }
		for(int i=0;i<sortId.length;i++){
			// Skips empty slots and mechs that are OUT, INVISIBLE or DEAD.
			if(sortId[i]>=0 && !world.getMechs()[sortId[i]].getState().equals(MechState.OUT) && !world.getMechs()[sortId[i]].getState().equals(MechState.INVISIBLE) && !world.getMechs()[sortId[i]].getState().equals(MechState.DEAD)){
				if(world.getMechs()[sortId[i]].confused){
					// A confused mech's current animation frame is wrapped in a new grey-tinted
					// sprite on every frame; other mechs draw the frame directly.
					TextureRegion texMech=world.getMechs()[sortId[i]].getAnimation().getKeyFrame(world.getMechs()[sortId[i]].getStateTime(), true);
					copySprite=new Sprite(texMech);
					copySprite.setColor(0.5f, 0.5f, 0.5f, 1);
					copySprite.setPosition(world.getMechs()[sortId[i]].getPosition().x+world.xOffset,world.getMechs()[sortId[i]].getPosition().y+world.yOffset);
					copySprite.draw(batch);
				}else {
					batch.draw(world.getMechs()[sortId[i]].getAnimation().getKeyFrame(world.getMechs()[sortId[i]].getStateTime(), true),world.getMechs()[sortId[i]].getPosition().x+world.xOffset,world.getMechs()[sortId[i]].getPosition().y+world.yOffset);										
			    }
				// After each mech is drawn, the batch tint is set for the draws that follow in
				// this batch. While the player mech's teleport flag is set, alpha is 1 minus the
				// elapsed milliseconds over stopTeleporterAnimation*1000; with
				// stopTeleporterAnimation 2 and 500 ms elapsed, alpha is 0.75. Otherwise the tint
				// returns to opaque. Only mech 0 is checked, whichever mech was just drawn.
				if(world.getMechs()[0].teleport){
					float prozent=100-(float)((System.currentTimeMillis()-world.getMechs()[0].startTeleporterAnimation)*100)/(world.getMechs()[0].stopTeleporterAnimation*1000);
					prozent=prozent/100;
					batch.setColor(1f,1f,1f,prozent);
				}else batch.setColor(1f,1f,1f,1);
			}
		}
	}		
	private void drawKiTop(SpriteBatch batch){
		for(int i=0;i< world.getKis().length;i++){
			if(world.getKis()[i]!=null){  
				 if(world.getKis()[i].existSpriteTop()){ 
				 	if(!world.getKis()[i].isDestroyed()){
				 		Sprite sprite=world.getKis()[i].getSpriteTopKi();
				 		if(world.getKis()[i].confused){					
								copySprite.set(sprite);
								copySprite.setColor(0.5f, 0.5f, 0.5f, 1);
								copySprite.setPosition(sprite.getX()+world.xOffset,sprite.getY()+world.yOffset);
								copySprite.draw(batch);
				 		} else batch.draw(sprite,sprite.getX()+world.xOffset,sprite.getY()+world.yOffset);
					}else{
						Sprite sprite=world.getKis()[i].getSpriteDeadTop();
						batch.draw(sprite,sprite.getX()+world.xOffset,sprite.getY()+world.yOffset);																		
					}
				}	
			}
		}	
	}	
	
	private void drawMechDamage(SpriteBatch batch){	
		for(int k=0;k<world.getMechs().length;k++){
			if(world.getMechs()[k]!=null){ 
				//barrel explosion damage animation
				for(int i=0;i< world.getBarrels().length;i++){
					if(world.getBarrels()[i]!=null){ 
						// mechDamageId[k] marks mech k as hit by this barrel. The explosion
						// animation plays over that mech's hitbox while stateTimeDamage is below
						// the frame count times the frame duration; for example, 8 frames at 0.05
						// gives 0.4 s.
						if(world.getBarrels()[i].mechDamageId[k]){
							 if(world.getBarrels()[i].stateTimeDamage<(world.getBarrels()[i].aniDamageFrames*world.getBarrels()[i].getRunningFrameDuration())){
								 batch.draw(world.getBarrels()[i].getAnimationDamage().getKeyFrame(world.getBarrels()[i].stateTimeDamage, true),world.getMechs()[k].getHitbox().x+world.xOffset,world.getMechs()[k].getHitbox().y+world.yOffset);							 
							 }
						}
					}
				}	
				//mine damage animation
				for(int i=0;i< world.getMines().length;i++){
					if(world.getMines()[i]!=null){ 
						if(world.getMines()[i].mechDamageId[k]){
							// Same rule for mines, drawn after barrels so mine hits cover barrel
							// hits on the same mech.
							if(world.getMines()[i].stateTimeDamage<(world.getMines()[i].aniDamageFrames*world.getMines()[i].getRunningFrameDuration())){
								batch.draw(world.getMines()[i].getAnimationDamage().getKeyFrame(world.getMines()[i].stateTimeDamage, true),world.getMechs()[k].getHitbox().x+world.xOffset,world.getMechs()[k].getHitbox().y+world.yOffset);								 
							 }
						}
					}
				}			
			}			
		}				
	}
	private void drawWeapon(SpriteBatch batch){	
		//Mech Weapon Projektile
		this.drawMechWeapon(batch);
		//Ki Weapon Projektile
		this.drawKiWeapon(batch);
	}	
	
	private void drawKiWeapon(SpriteBatch batch){	
		for(int i=0;i<world.getKis().length;i++){
			if(world.getKis()[i]!=null){
				// Ki weapons are read without a null check, so every entry of getWeapon() must be
				// non-null here.
				for(int j=0;j<world.getKis()[i].getWeapon().length;j++){
					if(world.getKis()[i].getWeapon()[j].fire){
						// A new Sprite is made per fired projectile so the rotation does not alter
						// the weapon's shared sprite. It is rotated by the negative direction.
						Sprite sprite=new Sprite(world.getKis()[i].getWeapon()[j].getSprite());
						sprite.rotate(-world.getKis()[i].getWeapon()[j].direction);	
						// Centers the sprite on the weapon bounds. With bounds x 100 and width 20
						// and a sprite 30 wide, x is 100 + 10 - 15 = 95 plus the offset.
						sprite.setPosition(world.getKis()[i].getWeapon()[j].getBounds().x+world.xOffset+(world.getKis()[i].getWeapon()[j].getBounds().width/2)-(sprite.getWidth()/2),world.getKis()[i].getWeapon()[j].getBounds().y+world.yOffset+(world.getKis()[i].getWeapon()[j].getBounds().height/2)-(sprite.getHeight()/2));
						sprite.draw(batch);
					}
				}
			}
		}	
	}	
	private void drawMechWeapon(SpriteBatch batch){	
		for(int m=0;m<world.getMechs().length;m++){				
			Mech o=world.getMechs()[m];
			if(o!=null){
				for(int i=0;i<o.getWeapons().length;i++){
					Weapon w=o.getWeapons()[i];
					if(w!=null){
						if(w.fire){
							// Mech weapons may be null or have no sprite; both cases are skipped.
							if(w.getSprite()!=null){
								Sprite sprite=new Sprite(w.getSprite());
								sprite.rotate(-w.direction);	
								// Mech projectiles are centered on getSpriteBounds, while Ki
								// projectiles use getBounds.
								sprite.setPosition(w.getSpriteBounds().x+world.xOffset+(w.getSpriteBounds().width/2)-(sprite.getWidth()/2),w.getSpriteBounds().y+world.yOffset+(w.getSpriteBounds().height/2)-(sprite.getHeight()/2));
								//weapon 9 of the player's hunter mech is tinted orange
								if(m==0){
									if(world.getMechs()[0].getWeapons()[i].getWeaponId()==9){
										if(world.getMechs()[0].getType().equals(MechType.HUNTER)) sprite.setColor(1,0.6f,0.3f,1);
									}
								}
								sprite.draw(batch);
							}
						}
					}
				}
			}
		}	
	}	
	
private void drawWeaponDamage(SpriteBatch batch){			
	for(int m=0;m<world.getMechs().length;m++){				
		if(world.getMechs()[m]!=null){	
			for(int i=0;i<world.getMechs()[m].getWeapons().length;i++){	
				if(world.getMechs()[m].getWeapons()[i]!=null){	
					if(world.getMechs()[m].getWeapons()[i].fireDamageAnimation){
						// The hit animation is placed at the damage bounds plus 19 on each axis,
						// without the world offsets. For mech weapons this method never clears
						// fireDamageAnimation.
						batch.draw(world.getMechs()[m].getWeapons()[i].getAnimationDamage().getKeyFrame(world.getMechs()[m].getWeapons()[i].stateTimeDamage, true),world.getMechs()[m].getWeapons()[i].getDamageBounds().x+19,world.getMechs()[m].getWeapons()[i].getDamageBounds().y+19);					
						//impact wave only for weapon 3 and for weapon 9 of mech type 1
						if(world.getMechs()[m].getWeapons()[i].getWeaponId()==3 || (world.getMechs()[m].getWeapons()[i].getWeaponId()==9 && world.getMechs()[m].getWeapons()[i].getMechTypeId()==1)){
							Sprite spDamageWave=world.getMechs()[m].getWeapons()[i].getSpriteWave();
							// The wave has the same alpha steps and square geometry as the barrel
							// wave, and ends once stateTimeWave reaches stateTimeEnd.
							if(world.getMechs()[m].getWeapons()[i].stateTimeWave<world.getMechs()[m].getWeapons()[i].stateTimeEnd){
								 float alpha=0.7f;
								 for(float j=35;world.getMechs()[m].getWeapons()[i].stateTimeWave>=world.getMechs()[m].getWeapons()[i].stateTimeEnd-j;j=j-5) alpha=alpha-0.1f;					
								 spDamageWave.setAlpha(alpha);								 
								 float x=world.getMechs()[m].getWeapons()[i].getDamageBounds().x-(world.getMechs()[m].getWeapons()[i].stateTimeWave/2)+(world.getMechs()[m].getWeapons()[i].getDamageBounds().width/2);
								 float y=world.getMechs()[m].getWeapons()[i].getDamageBounds().y-(world.getMechs()[m].getWeapons()[i].stateTimeWave/2)+(world.getMechs()[m].getWeapons()[i].getDamageBounds().height/2);
								 // Keeps the weapon's wave circle centered on the drawn square
								 // with radius half its side.
								 world.getMechs()[m].getWeapons()[i].getCircleWave().radius=(world.getMechs()[m].getWeapons()[i].stateTimeWave/2);	world.getMechs()[m].getWeapons()[i].getCircleWave().x=(world.getMechs()[m].getWeapons()[i].stateTimeWave/2)+x;	world.getMechs()[m].getWeapons()[i].getCircleWave().y=(world.getMechs()[m].getWeapons()[i].stateTimeWave/2)+y;
								 spDamageWave.setBounds(x+world.xOffset,y+world.yOffset,world.getMechs()[m].getWeapons()[i].stateTimeWave,world.getMechs()[m].getWeapons()[i].stateTimeWave);
								 spDamageWave.draw(batch);
							 }
						}
					}
				}
			}	
		}									
	}	
	for(int i=0;i<world.getKis().length;i++){
		if(world.getKis()[i]!=null){
			for(int j=0;j<world.getKis()[i].getWeapon().length;j++){
				if(world.getKis()[i].getWeapon()[j]!=null){
					if(world.getKis()[i].getWeapon()[j].fireDamageAnimation){
						float stateTimeDamage=world.getKis()[i].getWeapon()[j].stateTimeDamage;
						// Ki hit animations assume 0.06 s per frame, so they last the frame count
						// times 0.06; 10 frames gives 0.6 s.
						float runningFrameDuration=0.06f;
						int aniDamageFrames=world.getKis()[i].getWeapon()[j].getAnimationDamage().getKeyFrames().length;
						if(stateTimeDamage<(aniDamageFrames*runningFrameDuration)){
							batch.draw(world.getKis()[i].getWeapon()[j].getAnimationDamage().getKeyFrame(world.getKis()[i].getWeapon()[j].stateTimeDamage, true),world.getKis()[i].getWeapon()[j].getDamageBounds().x+19,world.getKis()[i].getWeapon()[j].getDamageBounds().y+19);
						}else{ //animation finished
							// Clearing the flag here means later frames skip this animation until
							// it is set again.
							world.getKis()[i].getWeapon()[j].fireDamageAnimation=false;
						}
					}
				}
			}
		}
	}
	for(int i=0;i<world.getMines().length;i++){
		if(world.getMines()[i]!=null){
			// Mine waves are drawn only after the mine is killed and until stateTimeWave reaches
			// stateTimeEnd, with the same alpha steps and geometry as barrel waves.
			if(world.getMines()[i].kill && world.getMines()[i].stateTimeWave<world.getMines()[i].stateTimeEnd){
				float alpha=0.7f;
				for(float j=35;world.getMines()[i].stateTimeWave>=world.getMines()[i].stateTimeEnd-j;j=j-5) alpha=alpha-0.1f;					
				world.getMines()[i].getSpriteWave().setAlpha(alpha);
				float x=world.getMines()[i].getBounds().x-(world.getMines()[i].stateTimeWave/2)+(world.getMines()[i].getBounds().width/2);
				float y=world.getMines()[i].getBounds().y-(world.getMines()[i].stateTimeWave/2)+(world.getMines()[i].getBounds().height/2);
				// Moves the mine's wave circle with the sprite: radius half the side, centered on
				// the mine's bounds.
				world.getMines()[i].getCircleWave().radius=(world.getMines()[i].stateTimeWave/2);	world.getMines()[i].getCircleWave().x=(world.getMines()[i].stateTimeWave/2)+x;	world.getMines()[i].getCircleWave().y=(world.getMines()[i].stateTimeWave/2)+y;
				world.getMines()[i].getSpriteWave().setBounds(x+world.xOffset,y+world.yOffset,world.getMines()[i].stateTimeWave,world.getMines()[i].stateTimeWave);
				world.getMines()[i].getSpriteWave().draw(batch);
			}
		}
	}
}	
	
	
	private void drawFlags(SpriteBatch batch){
		for(int m=0;m<world.getMechs().length;m++){
			if(world.getMechs()[m]!=null){
				// Iterates over a copy, so the mech's own flag list is not traversed while
				// drawing.
				List<FlagSprite> copyFlagList = new ArrayList<FlagSprite>(world.getMechs()[m].getFlagList());
				copyFlagList.forEach ((n) -> {
					Sprite sprite=n.getSpriteTop();
					batch.draw(sprite,n.getSpriteTop().getX()+world.xOffset,n.getSpriteTop().getY()+world.yOffset);		
				});
			}	
		}
	}
	
	
	private void drawName(SpriteBatch batch){
		for(int m=0;m<world.getMechs().length;m++){
			if(world.getMechs()[m]!=null && !world.getMechs()[m].getState().equals(MechState.DEAD)&& !world.getMechs()[m].getState().equals(MechState.OUT)&& !world.getMechs()[m].getState().equals(MechState.INVISIBLE)){
				// The mech-name font is reset to white before each name, because other methods
				// change font colors.
				fontMechname.setColor(1f,1f,1f,1);
				layMechname.setText(fontMechname,world.getMechs()[m].getName());
				// Names are centered on a point 40 right of the mech position and 101 above it.
				fontMechname.draw(batch,world.getMechs()[m].getName(),world.getMechs()[m].getPosition().x+world.xOffset+40-(layMechname.width/2),world.getMechs()[m].getPosition().y+world.yOffset+101);
			}
		}
		for(int i=0;i< world.getKis().length;i++){
			if(world.getKis()[i]!=null){				
				if(!world.getKis()[i].isDestroyed()){ 
					// Ki names are not centered: they start 45 right of the Ki's bottom position.
					fontMechname.draw(batch,world.getKis()[i].getName(),world.getKis()[i].getPositionBottom().x+world.xOffset+45,world.getKis()[i].getPositionBottom().y+world.yOffset+101);
				}	
			}
		}					
	}
	
	private void drawLivebar(SpriteBatch batch){
		if(!world.getMechs()[0].getState().equals(MechState.DEAD) && !world.getMechs()[0].getState().equals(MechState.OUT) && !world.getMechs()[0].getState().equals(MechState.INVISIBLE)){
			boolean loadShot=false;
			float loadShotTime=0;
			// Scans weapon slots from index 4 upward. The last one with a positive loadShotTime
			// decides what the bar shows.
			for(int i=4;i<world.getMechs()[0].getWeapons().length;i++){
				if(world.getMechs()[0].getWeapons()[i]!=null)
					if(world.getMechs()[0].getWeapons()[i].loadShotTime>0){
						loadShot=true;
						loadShotTime=world.getMechs()[0].getWeapons()[i].loadShotTime ;
					}
			}
			if(loadShot){	
				// The load bar is loadShotTime times 50 wide, with gray filling the rest of the
				// 50-unit bar. A load time of 0.4 gives 20 units of red and 30 of gray, and 1
				// fills the bar.
				float balken=(loadShotTime)*50;
				spLoadbar.setBounds(world.getMechs()[0].getPosition().x+world.xOffset+15, world.getMechs()[0].getPosition().y+world.yOffset+82,balken,4);
				spLivebarBGround.setBounds(world.getMechs()[0].getPosition().x+world.xOffset+15+balken,world.getMechs()[0].getPosition().y+world.yOffset+82,50-balken,4);
				spLoadbar.draw(batch);
				spLivebarBGround.draw(batch);
			}else{
				// Health percent is (armor + shield) * 100 / (armorMax + shieldMax). Armor 30 and
				// shield 20 out of 60 and 40 give 50 percent, a 25-unit green bar.
				float prozent=((((float)world.getMechs()[0].armor+(float)world.getMechs()[0].shield)*100)/((float)world.getMechs()[0].armorMax+(float)world.getMechs()[0].shieldMax));
				float balken=(prozent*50)/100;
				spLivebar.setBounds(world.getMechs()[0].getPosition().x+world.xOffset+15, world.getMechs()[0].getPosition().y+world.yOffset+82,balken,4);
				// The red overlay's alpha grows as health falls: 0 at full health, 0.5 at half.
				prozent=1-(prozent/100);	
				spLivebarHit.setColor(1, 1, 1, prozent);
				spLivebarHit.setBounds(world.getMechs()[0].getPosition().x+world.xOffset+15, world.getMechs()[0].getPosition().y+world.yOffset+82,balken,4);
				spLivebarBGround.setBounds(world.getMechs()[0].getPosition().x+world.xOffset+15+balken,world.getMechs()[0].getPosition().y+world.yOffset+82,50-balken,4);
				spLivebar.draw(batch);
				spLivebarHit.draw(batch);
				spLivebarBGround.draw(batch);
			}
		}
		
		// Other mechs start at index 1 and get the health bar only, never the load bar.
		for(int m=1;m<world.getMechs().length;m++){
			if(world.getMechs()[m]!=null && !world.getMechs()[m].getState().equals(MechState.DEAD) && !world.getMechs()[m].getState().equals(MechState.OUT) && !world.getMechs()[m].getState().equals(MechState.INVISIBLE)){	
				float prozent=((((float)world.getMechs()[m].armor+(float)world.getMechs()[m].shield)*100)/((float)world.getMechs()[m].armorMax+(float)world.getMechs()[m].shieldMax));
				float balken=(prozent*50)/100;
				spLivebar.setBounds(world.getMechs()[m].getPosition().x+world.xOffset+15, world.getMechs()[m].getPosition().y+world.yOffset+82,balken,4);
				prozent=1-(prozent/100);	
				spLivebarHit.setColor(1, 1, 1, prozent);
				spLivebarHit.setBounds(world.getMechs()[m].getPosition().x+world.xOffset+15, world.getMechs()[m].getPosition().y+world.yOffset+82,balken,4);
				spLivebarBGround.setBounds(world.getMechs()[m].getPosition().x+world.xOffset+15+balken,world.getMechs()[m].getPosition().y+world.yOffset+82,50-balken,4);
				spLivebar.draw(batch);
				spLivebarHit.draw(batch);
				spLivebarBGround.draw(batch);				
			}	
		}
		
		for(int i=0;i< world.getKis().length;i++){
			if(world.getKis()[i]!=null){ 				
				if(!world.getKis()[i].isDestroyed()){ 
					Ki o=world.getKis()[i];	
					// A Ki's bar uses resistance over resistanceMax and sits 27 right of its
					// bottom position instead of 15.
					float prozent=(o.getResistance()*100f)/(o.getResistanceMax());
					float balken=(prozent*50)/100;
					spLivebar.setBounds(o.getPositionBottom().x+world.xOffset+27, o.getPositionBottom().y+world.yOffset+82,balken,4);
					prozent=1-(prozent/100);
					spLivebarHit.setColor(1, 1, 1, prozent);
					spLivebarHit.setBounds(o.getPositionBottom().x+world.xOffset+27, o.getPositionBottom().y+world.yOffset+82,balken,4);
					spLivebarBGround.setBounds(o.getPositionBottom().x+world.xOffset+27+balken,o.getPositionBottom().y+world.yOffset+82,50-balken,4);
					spLivebar.draw(batch);	
					spLivebarHit.draw(batch);
					spLivebarBGround.draw(batch);
				}	
			}
		}							
	}
	
	private void drawTimer(SpriteBatch batch){	
		// The timer shows only while a mission, or a DUEL or ROCKETLIGA duel, is RUNNING,
		// right-aligned at x 476.
		if(world.getIngamePoint().equals(IngamePoint.MISSION) ){
			if(world.getMission()!=null){
				if(world.getMission().getState().equals(MissionState.RUNNING)){
					// Only OUT and INVISIBLE hide the timer; a DEAD player mech still sees it.
					if(!world.getMechs()[0].getState().equals(MechState.OUT) && !world.getMechs()[0].getState().equals(MechState.INVISIBLE)){
						if(world.getMission().getTimer().getVisible()){
							String timer=world.getMission().getTimer().getTime();
							layText.setText(fontTimer,timer);
							fontTimer.draw(batch,timer,476-(layText.width),325);
						}
					}
				}
			}
			
		}else if((world.getIngamePoint().equals(IngamePoint.DUEL) || world.getIngamePoint().equals(IngamePoint.ROCKETLIGA)) ){
			if(world.getDuel()!=null){
				if(world.getDuel().getState().equals(DuelState.RUNNING)){
					if(!world.getMechs()[0].getState().equals(MechState.OUT) && !world.getMechs()[0].getState().equals(MechState.INVISIBLE)){
						if(world.getDuel().getTimer().getVisible()){
							String timer=world.getDuel().getTimer().getTime();
							layText.setText(fontTimer,timer);
							fontTimer.draw(batch,timer,476-(layText.width),325);
						}
					}
				}
			}
			
		}
	}
	
	
	private void drawLightmap(SpriteBatch batch){
		// Alpha is reset to half on every frame before drawing.
		spLightmap.setColor(1,1,1,0.5f);
		spLightmap.draw(batch);
	}
	
	private void drawHud(SpriteBatch batch){
		spHudOverlay.draw(batch);
		// The shield and armor icons show only while their value is above zero.
		if(world.getMechs()[0].shield>0) spHudShield.draw(batch);
		if(world.getMechs()[0].armor>0) spHudArmor.draw(batch);	
		// The direction arrow is rotated by the negative direction, the same sign used for
		// projectiles.
		spHudDirection.setRotation(-world.getMechs()[0].getDirection());
		spHudDirection.draw(batch);	
		
		if(world.soundLevel==1) spHudSound1.draw(batch);
		else if(world.soundLevel==2) spHudSound2.draw(batch);
		else if(world.soundLevel==3) spHudSound3.draw(batch);
		else if(world.soundLevel==4) spHudSound4.draw(batch);
		spHudLogout.draw(batch);
		if(world.mouseOverLogout) spHudLogout2.draw(batch);
		// Shown only on TOUCH with the one-button mode. The button is bright when the smart-button
		// option for the current weaponId is on, and dim otherwise.
		if((Account.getInstance().getDevice().equals(Device.TOUCH)) && world.getHangar().androidOneButton){
			if(world.getMechs()[0].optionAndroidSmartButtons[world.getMechs()[0].weaponId])	spHudSmartButton.setColor(0.9f, 0.9f, 0.9f, 1.0f);
			else spHudSmartButton.setColor(0.2f, 0.2f, 0.2f, 0.7f);
			spHudSmartButton.draw(batch);
		}
		
		// All seven flag slots are drawn; loadTextures assigns each of them.
		for(int i=0;i<spHudFlags.length;i++) spHudFlags[i].draw(batch);		
		
		fontArmor.setColor(0.09803922f, 1f, 0f, 1f);
		// Armor and shield values are right-aligned at x 902, at y 527 and 514.
		layText.setText(fontArmor,Integer.toString(world.getMechs()[0].armor));
		fontArmor.draw(batch,Integer.toString(world.getMechs()[0].armor),902-layText.width,527);
		
		fontShield.setColor(0.03137255f, 0.09411765f, 1f, 1f);
		layText.setText(fontShield,Integer.toString(world.getMechs()[0].shield));
		fontShield.draw(batch,Integer.toString(world.getMechs()[0].shield),902-layText.width,514);
		
		// Weapon HUD fields, the selected weapon is fully opaque
		
		for(int i=0;i<world.getMechs()[0].weaponMax;i++){
			spHudWeapon[i].setColor(1,1,1,0.3f);
			if(world.getMechs()[0].weaponId==(i+1)) spHudWeapon[i].setColor(1,1,1,1);
			spHudWeapon[i].draw(batch);	
		}	
    	
    	// Squashes the slot numbers to 0.8 of their height.
    	fontWeaponIds.getData().setScale(1, 0.8f);
    	float prozent=0;		
		int y=367;
    	for(int i=0;i<world.getMechs()[0].weaponMax;i++){
			prozent=0;
			// Ammo arrays are indexed by weapon id, leaving index 0 for the special count. A
			// weapon with zero max ammo shows an empty bar. Each bar is at most 37 units, so 15 of
			// 30 rounds gives 18.5.
			if(world.getMechs()[0].weaponAmmoMax[i+1]>0) prozent=(world.getMechs()[0].weaponAmmo[i+1]*100)/world.getMechs()[0].weaponAmmoMax[i+1];	
			float balken=(prozent*37)/100;
			if(world.getMechs()[0].weaponId==(i+1) ){
				fontWeaponIds.setColor(1,1,1,1);
				spHudIdAmmoPercent.setColor(1,1,1,1);
			}
			else{
				fontWeaponIds.setColor(1,1,1,0.3f);
				spHudIdAmmoPercent.setColor(1,1,1,0.3f);
			}
			// Bar x is fixed at 46 without xOffset, while y adds yOffset.
			spHudIdAmmoPercent.setBounds(46, world.yOffset+y-5,balken,6);
			fontWeaponIds.draw(batch,Integer.toString(i+1), 39, y+world.yOffset);
			spHudIdAmmoPercent.draw(batch);
			
			y=y-32;
		}
    	//FOOTER
		fontArial10.setColor(0.5254902f,0.8980392f,0.19607843f,1);
		// Footer statistics are passed through the FormatNumber text before insertion.
		fontArial10.draw(batch,getText("FooterSkillpoints",getText("FormatNumber", world.arenaAnzSkillpoints)),300, 19);
		fontArial10.draw(batch,getText("FooterCredits",getText("FormatNumber", world.arenaAnzCredits)),412, 19);	
		fontArial10.draw(batch,getText("FooterBoxes",getText("FormatNumber", world.arenaAnzBox)),490, 19);
		fontArial10.draw(batch,getText("FooterEnemies",getText("FormatNumber", world.arenaAnzEnemies)),565, 19);
		
		// Draws the duel ping in the bottom-left corner when Global.showPing is set.
		if(Global.getInstance().showPing) fontArial10.draw(batch,""+DuelController.getInstance().getPingValue(),5,15);
		
		//Chat Button
		if((world.getHangar().chatController!=null && world.getHangar().mouseOverIcon[3])) spHudChat2.draw(batch); 
		else spHudChat.draw(batch);
		
		// The help icon is hidden while icon 3 is hovered.
		if(!world.getHangar().mouseOverIcon[3]) spHudHelp.draw(batch);
		//Draw Weapon
		String weaponName=getLanguage().getIngameWeapon(world.getMechs()[0].weaponId,world.getMechs()[0].getId()).toUpperCase();
		// When the language's font-umlauts flag is set, fontArial10 replaces the three styled
		// fonts and draws 2 units further left and higher.
		if(getLanguage().getFontUmlauts()){
			BitmapFont umlautFont=fontArial10;
			umlautFont.setColor(0.13333334f,0.8980392f,0.0f,1);
			umlautFont.draw(batch,weaponName,43,560);
			umlautFont.draw(batch,getText("HangarAmmo").toUpperCase(),43,497);
			umlautFont.draw(batch,getText("IngameSpecial").toUpperCase(),43,457);
		}else{
			fontWeaponName.draw(batch,weaponName,45,558);
			fontWeaponInfoText.draw(batch,getText("HangarAmmo").toUpperCase(),45,495);
			fontWeaponInfoText.draw(batch,getText("IngameSpecial").toUpperCase(),45,455);
		}
		// The main ammo bar is up to 112 units wide, so 20 of 40 rounds gives 56.
		prozent=0;if(world.getMechs()[0].weaponAmmoMax[world.getMechs()[0].weaponId]>0) prozent=(world.getMechs()[0].weaponAmmo[world.getMechs()[0].weaponId]*100)/world.getMechs()[0].weaponAmmoMax[world.getMechs()[0].weaponId];
		float balken=(prozent*112)/100;
		
		spHudAmmoPercent.setBounds(spHudAmmoPercent.getX(), spHudAmmoPercent.getY(),balken,spHudAmmoPercent.getHeight());
		spHudAmmoPercent.draw(batch);
		fontWeaponAmmo.draw(batch,Integer.toString(world.getMechs()[0].weaponAmmo[world.getMechs()[0].weaponId] ),45,481);
		// weaponAmmo[0] is shown as the special count.
		fontWeaponSpecial.draw(batch,Integer.toString(world.getMechs()[0].weaponAmmo[0]), 45, 443);
	}
	
	private void drawTextAnimation(SpriteBatch batch){	
		for(int i=0;i< world.getBoxes().length;i++){
			if(world.getBoxes()[i]!=null){
				// A collected box's pickup text is shown while its state time is below 5.
				if(world.getBoxes()[i].getItem().isCollected() && world.getBoxes()[i].getItem().getStateTimeTextAnimation()<5){
					int maxtime=3;
					Box o=world.getBoxes()[i];
					float alpha=0.7f;
					// Alpha starts at 0.7 and loses 0.024 for each 0.1 step of state time passed,
					// counting from 0. At state time 1.0 about 11 steps have passed, leaving
					// roughly 0.44.
					for(float j=maxtime;world.getBoxes()[i].getItem().getStateTimeTextAnimation()>=3-j;j=j-0.1f) alpha=alpha-0.024f;
					//render playername over item pickup
					fontItemText.setColor(1f,1f,1f,alpha);
					layText.setText(fontItemText,world.getMechs()[0].getName());
					// The player name sits 13 units above the item text. Both are centered 10
					// right of the item bounds and rise 15 units per unit of state time.
					fontItemText.draw(batch,world.getMechs()[0].getName(),o.getItem().getBounds().x+world.xOffset+10-(layText.width/2),o.getItem().getBounds().y+world.yOffset+15+13+(world.getBoxes()[i].getItem().getStateTimeTextAnimation()*15));
					//render item pickup text
					layText.setText(fontItemText,world.getBoxes()[i].getItem().getText(getLanguage()));
					fontItemText.draw(batch,world.getBoxes()[i].getItem().getText(getLanguage()),o.getItem().getBounds().x+world.xOffset+10-(layText.width/2),o.getItem().getBounds().y+world.yOffset+15+(world.getBoxes()[i].getItem().getStateTimeTextAnimation()*15));
				}	  	
			}
		}			
		for(int i=0;i< world.getKis().length;i++){
			if(world.getKis()[i]!=null){				
				// Kis show a pickup text only if they carry an item value, are destroyed, and
				// their text state time is below 3.
				if(world.getKis()[i].getItemValue()>0){
					if(world.getKis()[i].isDestroyed() && world.getKis()[i].stateTimeTextAnimation<3){
						int maxtime=3;
						Ki o=world.getKis()[i];
						float alpha=0.7f;
						for(float j=maxtime;world.getKis()[i].stateTimeTextAnimation>=3-j;j=j-0.1f) alpha=alpha-0.024f;
						//render playername over item pickup
						fontItemText.setColor(1f,1f,1f,alpha);
						layText.setText(fontItemText,world.getMechs()[0].getName());
						fontItemText.draw(batch,world.getMechs()[0].getName(),o.getBounds().x+world.xOffset+10-(layText.width/2),o.getBounds().y+world.yOffset+15+13+(world.getKis()[i].stateTimeTextAnimation*15));
						//render item pickup text
						layText.setText(fontItemText,world.getKis()[i].getItemText());
						fontItemText.draw(batch,world.getKis()[i].getItemText(),o.getBounds().x+world.xOffset+10-(layText.width/2),o.getBounds().y+world.yOffset+15+(world.getKis()[i].stateTimeTextAnimation*15));
					}
				}	 
			}
		}
	}
	
	private void drawInfobox(SpriteBatch batch){	
		// The controller info box is drawn by the hangar's renderer into this batch.
		if(world.controllerInfobox) world.getHangar().renderer.drawInfobox(batch);
		
		// The cheat warning panel has a title, a description shortened with cutStr and a
		// countdown.
		if(world.cheatSlowly){
			spInfobox.setPosition(513,60);
			spInfobox.draw(batch);
			
			fontArial14Bold.setColor(1f,1f,1f,1f);
			layText.setText(fontArial14Bold,getText("CheatingSlowlyTitle"));
			fontArial14Bold.draw(batch,getText("CheatingSlowlyTitle"),693-layText.width/2,290);
			
			fontArial10.setColor(1f,1f,1f,1f);
			String s=cutStr(getText("CheatingSlowlyDescription"),60);
			fontArial10.draw(batch,s,543,255);
			
			fontArial14Bold.setColor(1f,1f,1f,1f);
			// The countdown shows 4 minus the whole seconds since cheatStateTime. For example,
			// 1500 ms elapsed gives "0:03".
			fontArial14Bold.draw(batch,getText("CheatingSlowlyCountdown")+"      0:0"+(4-(((System.currentTimeMillis()-world.cheatStateTime)/1000))),543,185);
		}
	

		
		if(world.getIngamePoint().equals(IngamePoint.MISSION) ){
			if(world.getMission()!=null){				
				if(world.getMission().getState().equals(MissionState.START)){
					int y=510;
					spInfobox.setPosition(293,290);
					spInfobox.draw(batch);
					
					fontArial10.setColor(0.80784315f,0.79607844f,0.80784315f,1);
					fontArial20.setColor(0.80784315f,0.9843137f,0.0f,1);
					layText.setText(fontArial20,world.getMission().getMissionText()[0]);
					fontArial20.draw(batch,world.getMission().getMissionText()[0],473-layText.width/2,y);
					y=470;
					// Body lines start at index 1 and step 15 units down. Null entries are skipped
					// without leaving a gap.
					for(int i=1;i<world.getMission().getMissionText().length;i++){
						if(world.getMission().getMissionText()[i]!=null){
							layText.setText(fontArial10,world.getMission().getMissionText()[i]);
							fontArial10.draw(batch,world.getMission().getMissionText()[i],473-layText.width/2,y);
							y=y-15;
						}
					}
					
					fontArial20.setColor(0.0f,0.9843137f,0.25882354f,1);
					layText.setText(fontArial20,getText("HangarStart").toUpperCase());
					// The action label is right-aligned at x 633.
					fontArial20.draw(batch,getText("HangarStart").toUpperCase(),633-layText.width,340);					
				}else if(world.getMission().getState().equals(MissionState.FAIL)){
					int y=470;
					spInfobox.setPosition(133,250);
					spInfobox.draw(batch);
					
					fontArial10.setColor(0.80784315f,0.79607844f,0.80784315f,1);
					fontArial20.setColor(0.80784315f,0.9843137f,0.0f,1);
					layText.setText(fontArial20,world.getMission().getMissionFail()[0]);
					// Fail and complete panels sit further left and lower than the start panel and
					// center their text on x 313.
					fontArial20.draw(batch,world.getMission().getMissionFail()[0],313-layText.width/2,y);
					y=430;
					for(int i=1;i<world.getMission().getMissionFail().length;i++){
						if(world.getMission().getMissionFail()[i]!=null){
							layText.setText(fontArial10,world.getMission().getMissionFail()[i]);
							fontArial10.draw(batch,world.getMission().getMissionFail()[i],313-layText.width/2,y);
							y=y-15;
						}
					}
					
					fontArial20.setColor(0.0f,0.9843137f,0.25882354f,1);
					layText.setText(fontArial20,getText("ToHangar").toUpperCase());
					fontArial20.draw(batch,getText("ToHangar").toUpperCase(),473-layText.width,300);	
				}else if(world.getMission().getState().equals(MissionState.COMPLETE)){
					int y=470;
					spInfobox.setPosition(133,250);
					spInfobox.draw(batch);
					
					fontArial10.setColor(0.80784315f,0.79607844f,0.80784315f,1);
					fontArial20.setColor(0.80784315f,0.9843137f,0.0f,1);
					layText.setText(fontArial20,world.getMission().getMissionComplete()[0]);
					fontArial20.draw(batch,world.getMission().getMissionComplete()[0],313-layText.width/2,y);
					y=430;
					for(int i=1;i<world.getMission().getMissionComplete().length;i++){
						if(world.getMission().getMissionComplete()[i]!=null){
							layText.setText(fontArial10,world.getMission().getMissionComplete()[i]);
							fontArial10.draw(batch,world.getMission().getMissionComplete()[i],313-layText.width/2,y);
							y=y-15;
						}
					}
					
					fontArial20.setColor(0.0f,0.9843137f,0.25882354f,1);
					layText.setText(fontArial20,getText("ToHangar").toUpperCase());
					fontArial20.draw(batch,getText("ToHangar").toUpperCase(),473-layText.width,300);	
				}
			}
		}else if((world.getIngamePoint().equals(IngamePoint.DUEL) || world.getIngamePoint().equals(IngamePoint.ROCKETLIGA)) ){
			if(world.getDuel()!=null){				
				if(world.getDuel().getState().equals(DuelState.START)){
					int y=510;
					spInfobox.setPosition(293,290);
					spInfobox.draw(batch);
					
					fontArial10.setColor(0.80784315f,0.79607844f,0.80784315f,1);
					fontArial20.setColor(0.80784315f,0.9843137f,0.0f,1);
					// The duel waiting title comes from the language key, so the body lines start
					// at index 0 of getDuelText.
					layText.setText(fontArial20,getText("DuelWaitTitle"));
					fontArial20.draw(batch,getText("DuelWaitTitle"),473-layText.width/2,y);
					y=470;
					for(int i=0;i<world.getDuel().getDuelText().length;i++){
						if(world.getDuel().getDuelText()[i]!=null){
							layText.setText(fontArial10,world.getDuel().getDuelText()[i]);
							fontArial10.draw(batch,world.getDuel().getDuelText()[i],473-layText.width/2,y);
							y=y-15;
						}
					}
					
					fontArial20.setColor(0.0f,0.9843137f,0.25882354f,1);
					layText.setText(fontArial20,getText("DuelCancel").toUpperCase());
					fontArial20.draw(batch,getText("DuelCancel").toUpperCase(),633-layText.width,340);	
					
					// The missing-player count goes 20 units below the last body line.
					y=y-20;					
					int missingPlayers=DuelController.getInstance().getCurrentRoomMissingPlayer();
					layText.setText(fontArial12Bold,getText("DuelMissingPlayers",missingPlayers));
					fontArial12Bold.draw(batch,getText("DuelMissingPlayers",missingPlayers),473-layText.width/2,y);	
					// A player's login name is shown for 3000 ms after loginNameTime, and only
					// while the name is non-null.
					if((System.currentTimeMillis()-world.getDuel().loginNameTime)<3000 && world.getDuel().loginName!=null){
						layText.setText(fontArial10,getText("DuelLoginPlayer",world.getDuel().loginName));
						fontArial10.setColor(0.80784315f,0.79607844f,0.80784315f,1);
						fontArial10.draw(batch,getText("DuelLoginPlayer",world.getDuel().loginName),633-layText.width,360);	
					}
					fontArial10.setColor(0.80784315f,0.79607844f,0.80784315f,1);
					
				}else if(world.getDuel().getState().equals(DuelState.COUNTDOWN)){
					int y=510;
					spInfobox.setPosition(293,290);
					spInfobox.draw(batch);
					
					fontArial10.setColor(0.80784315f,0.79607844f,0.80784315f,1);
					fontArial20.setColor(0.80784315f,0.9843137f,0.0f,1);
					layText.setText(fontArial20,world.getDuel().getDuelCountdown()[0]);
					fontArial20.draw(batch,world.getDuel().getDuelCountdown()[0],473-layText.width/2,y);
					y=470;
					for(int i=1;i<world.getDuel().getDuelCountdown().length;i++){
						if(world.getDuel().getDuelCountdown()[i]!=null){
							layText.setText(fontArial10,world.getDuel().getDuelCountdown()[i]);
							fontArial10.draw(batch,world.getDuel().getDuelCountdown()[i],473-layText.width/2,y);
							y=y-15;
						}
					}			
					
					fontArial14Bold.setColor(1f,1f,1f,1f);
					layText.setText(fontArial14Bold,world.getDuel().getTimer().getTime());
					// A countdown of exactly "0:00" is shown as the DuelCountGo text instead.
					String timerAusgabe=(world.getDuel().getTimer().getTime().equals("0:00")?getText("DuelCountGo"):world.getDuel().getTimer().getTime());
					fontArial14Bold.draw(batch,timerAusgabe,473-layText.width/2,430);
				}else if(world.getDuel().getState().equals(DuelState.FAIL)){
					int y=470;
					spInfobox.setPosition(133,250);
					spInfobox.draw(batch);
					
					fontArial10.setColor(0.80784315f,0.79607844f,0.80784315f,1);
					fontArial20.setColor(0.80784315f,0.9843137f,0.0f,1);
					layText.setText(fontArial20,world.getDuel().getDuelFail()[0]);
					fontArial20.draw(batch,world.getDuel().getDuelFail()[0],313-layText.width/2,y);
					y=430;
					for(int i=1;i<world.getDuel().getDuelFail().length;i++){
						if(world.getDuel().getDuelFail()[i]!=null){
							layText.setText(fontArial10,world.getDuel().getDuelFail()[i]);
							fontArial10.draw(batch,world.getDuel().getDuelFail()[i],313-layText.width/2,y);
						}
						// In the duel fail panel y moves down even for null entries, so those
						// entries leave blank lines.
						y=y-15;
					}
					
					fontArial20.setColor(0.0f,0.9843137f,0.25882354f,1);
					layText.setText(fontArial20,getText("ToHangar").toUpperCase());
					fontArial20.draw(batch,getText("ToHangar").toUpperCase(),473-layText.width,300);	
				}else if(world.getDuel().getState().equals(DuelState.COMPLETE)){
					int y=470;
					spInfobox.setPosition(133,250);
					spInfobox.draw(batch);
					
					fontArial10.setColor(0.80784315f,0.79607844f,0.80784315f,1);
					fontArial20.setColor(0.80784315f,0.9843137f,0.0f,1);
					layText.setText(fontArial20,world.getDuel().getDuelComplete()[0]);
					fontArial20.draw(batch,world.getDuel().getDuelComplete()[0],313-layText.width/2,y);
					y=430;
					for(int i=1;i<world.getDuel().getDuelComplete().length;i++){
						if(world.getDuel().getDuelComplete()[i]!=null){
							layText.setText(fontArial10,world.getDuel().getDuelComplete()[i]);
							fontArial10.draw(batch,world.getDuel().getDuelComplete()[i],313-layText.width/2,y);
							y=y-15;
						}
					}
					
					fontArial20.setColor(0.0f,0.9843137f,0.25882354f,1);
					layText.setText(fontArial20,getText("ToHangar").toUpperCase());
					fontArial20.draw(batch,getText("ToHangar").toUpperCase(),473-layText.width,300);	
				}
			}
		}
			
		// The logout panel takes precedence over the death panel. The death panel appears only
		// outside MISSION, DUEL and ROCKETLIGA.
		if(world.getMechs()[0].getState().equals(MechState.LOGOUT)){
			spInfobox.setPosition(223,230);
			spInfobox.draw(batch);
			
			fontArial12Bold.setColor(1f,1f,1f,1f);
			layText.setText(fontArial12Bold,getText("IngameLogoutTitle").toUpperCase());
			fontArial12Bold.draw(batch,getText("IngameLogoutTitle").toUpperCase(),403-layText.width/2,460);
			
			fontArial10.setColor(1f,1f,1f,1f);
			String s=cutStr(getText("IngameLogoutDescription",20),55);
			fontArial10.draw(batch,s,253,425);
			
			fontArial10.setColor(1f,1f,1f,1f);
			fontArial10.draw(batch,getText("IngameLogoutSkillpoints",getText("FormatNumber", world.arenaAnzSkillpoints)),253,330);
			
			fontArial10.setColor(1f,1f,1f,1f);
			fontArial10.draw(batch,getText("IngameLogoutEnemies",getText("FormatNumber", world.arenaAnzEnemies)),413,330);
			
			fontArial10.setColor(1f,1f,1f,1f);
			fontArial10.draw(batch,getText("IngameDeadKillBonus",getText("FormatNumber", world.arenaAnzSkillpointKills),world.arenaAnzPercent),253,310);
			
			fontArial10.setColor(1f,1f,1f,1f);
			fontArial10.draw(batch,getText("IngameLogoutBoxes",getText("FormatNumber", world.arenaAnzBox)),253,290);
			
			fontArial10.setColor(1f,1f,1f,1f);
			fontArial10.draw(batch,getText("IngameLogoutCredits",getText("FormatNumber", world.arenaAnzCredits)),413,290);
						
			// Remaining seconds are logoutTime minus 1 minus the whole seconds since startLogout,
			// padded to two characters. logoutTime 10 and 3.2 s elapsed give "06".
			String countLogoutSeconds=String.valueOf(world.logoutTime-1-(int)((System.currentTimeMillis()-world.startLogout)/1000));
			countLogoutSeconds=(countLogoutSeconds.length()==1?"0"+countLogoutSeconds:countLogoutSeconds);
			fontArial10.setColor(1f,0f,0f,1f);
			fontArial10.draw(batch,getText("IngameLogoutCountdown",countLogoutSeconds),253,260);
			
			fontArial12Bold.setColor(0.0f,0.9843137f,0.25882354f,1);
			layText.setText(fontArial12Bold,getText("IngameLogoutCancel").toUpperCase());			
			fontArial12Bold.draw(batch,getText("IngameLogoutCancel").toUpperCase(),543-layText.width,260);
		}else if(world.getMechs()[0].getState().equals(MechState.DEAD) && !world.getIngamePoint().equals(IngamePoint.MISSION) && !world.getIngamePoint().equals(IngamePoint.DUEL) && !world.getIngamePoint().equals(IngamePoint.ROCKETLIGA)){
			
			spInfobox.setPosition(413,160);
			spInfobox.draw(batch);
			
			fontArial12Bold.setColor(1f,1f,1f,1f);
			layText.setText(fontArial12Bold,getText("IngameDeadTitle"));
			fontArial12Bold.draw(batch,getText("IngameDeadTitle"),593-layText.width/2,390);
			
			fontArial10.setColor(1f,1f,1f,1f);
			String s=cutStr(getText("IngameDeadDescription"),55);
			fontArial10.draw(batch,s,443,355);
			
			fontArial10.setColor(1f,1f,1f,1f);
			fontArial10.draw(batch,getText("IngameDeadSkillpoints",getText("FormatNumber", world.arenaAnzSkillpoints)),443,260);
			
			fontArial10.setColor(1f,1f,1f,1f);
			fontArial10.draw(batch,getText("IngameLogoutEnemies",getText("FormatNumber", world.arenaAnzEnemies)),603,260);
			
			fontArial10.setColor(1f,1f,1f,1f);
			fontArial10.draw(batch,getText("IngameDeadKillBonus",getText("FormatNumber", world.arenaAnzSkillpointKills),world.arenaAnzPercent),443,240);
			
			fontArial10.setColor(1f,1f,1f,1f);
			fontArial10.draw(batch,getText("IngameLogoutBoxes",getText("FormatNumber", world.arenaAnzBox)),443,220);
			
			fontArial10.setColor(1f,1f,1f,1f);
			fontArial10.draw(batch,getText("IngameLogoutCredits",getText("FormatNumber", world.arenaAnzCredits)),603,220);
			
			fontArial12Bold.setColor(0.0f,0.9843137f,0.25882354f,1);
			layText.setText(fontArial12Bold,getText("ToHangar").toUpperCase());			
			fontArial12Bold.draw(batch,getText("ToHangar").toUpperCase(),733-layText.width,190);
		}
	}
	
	public void drawTouchInputs(){
		// Shows the weapon picker around the last touch while world.inputWeapon is set.
		if(world.inputWeapon){
			// Offsets in reference units: index 0 is the center, then clockwise from straight
			// above through upper right, right, lower right, below, lower left, left and upper
			// left.
			int[][] posArray=new int[][]{
			 	{0,0},
			 	{0,75},
			 	{110,75},
			 	{110,0},
			 	{110,-75},
			 	{0,-75},
			 	{-110,-75},
			 	{-110,0},
			 	{-110,75}
			};
			// Reads posArray[i] for each of the weaponMax slots, so weaponMax must not exceed the
			// nine positions.
			for(int i=0;i<world.getMechs()[0].weaponMax;i++){
				Sprite cpWeapon=new Sprite(spHudWeapon[i]);
				if(i+1==world.getMechs()[0].weaponId) cpWeapon.setColor(1,1,1,0.8f);
				else cpWeapon.setColor(1,1,1,0.4f);
				// The touch y is flipped with height minus y because the batch's y axis runs
				// upward. Offsets are scaled by width/925 and height/581, so on a 1850-wide screen
				// the 110 offset becomes 220 and each icon is 104 units wide.
				cpWeapon.setBounds((int)((int)(world.lastTouch.x-26)+(width/925f)*posArray[i][0]), (int)((int)(height-world.lastTouch.y-15)+(height/581f)*posArray[i][1]) ,(width/925f)*52,(height/581f)*30);
				cpWeapon.draw(batchInput);		
			}
		}
		if(world.inputFlag){
			FlagSprite flag;
			int[][] posArray=new int[][]{
				{0,0},
			 	{0,75},
			 	{82,75},
			 	{82,0},
			 	{82,-75},
			 	{0,-75},
			 	{-82,-75},
			 	{-82,0},
			 	{-82,75}
			};
			// Flag types 1 to 7 use ring positions 1 to 7, leaving the center and position 8
			// empty. The gender flag is built from the person's gender, all others from the
			// current language.
			for(int i=1;i<8;i++){
				if(i==FlagType.GENDER.getId()) flag=new FlagSprite(world.getAccount().getPersonGender(),FlagType.GENDER,0, 0);
				else flag=new FlagSprite(world.getAccount().getLanguage().getCurrentLanguage(),FlagType.getTypeById(i),0, 0);
				Sprite cpFlag=new Sprite(flag.getSpriteTop());
				cpFlag.setColor(1,1,1,0.5f);
				cpFlag.setBounds((int)((int)(world.lastTouch.x-15)+(width/925f)*posArray[i][0]), (int)((int)(height-world.lastTouch.y-16)+(height/581f)*posArray[i][1]) ,(width/925f)*29,(height/581f)*32);
				cpFlag.draw(batchInput);		
			}
		}
	}
	
	public void drawTouchButtons(){
		// a2, the pressed opacity, is the normal opacity plus 0.2, capped at 1: 0.5 gives 0.7, 0.9
		// gives 1. Button size is androidButtonsSize times width over 6, so 0.5 on a 1200-wide
		// screen gives 100.
		float r=1,g=1,b=1,a=world.getHangar().androidButtonsOpacity,a2=(((world.getHangar().androidButtonsOpacity+0.2f)>1)?1:world.getHangar().androidButtonsOpacity+0.2f),xi,yi,bounds=(world.getHangar().androidButtonsSize*width/6);
		// One-button mode has a single fire button at reference (820, 30) and the special button
		// at (820, 230).
		if(world.getHangar().androidOneButton){
			xi=820;
			yi=30;
			// In this mode only inputFire[0] decides whether the fire button looks pressed.
			if(world.inputFire[0]){
				touchButtonFirePressed.setBounds((width/925f)*xi,(height/581f)*yi,bounds,bounds);
				touchButtonFirePressed.setColor(r,g,b,a2);
				touchButtonFirePressed.draw(batchInput);
			}else{
				touchButtonFire.setBounds((width/925f)*xi,(height/581f)*yi,bounds,bounds);
				touchButtonFire.setColor(r,g,b,a);
				touchButtonFire.draw(batchInput);
			}
			
			xi=820;
			yi=230;
			if(world.inputSpecial){
				touchButtonSpecialPressed.setBounds((width/925f)*xi,(height/581f)*yi,bounds,bounds);
				touchButtonSpecialPressed.setColor(r,g,b,a2);
				touchButtonSpecialPressed.draw(batchInput);
			}else{
				touchButtonSpecial.setBounds((width/925f)*xi,(height/581f)*yi,bounds,bounds);
				touchButtonSpecial.setColor(r,g,b,a);
				touchButtonSpecial.draw(batchInput);
			}
		}else{
			// Multi-button mode lays out one fire button per weapon, three per row. Each row
			// starts at x 660 minus spacing times 280, and rows go 100 units down.
			xi=660-(world.getHangar().androidButtonsSpacing*280);
			yi=230;
			// Fewer weapons start lower so the grid ends at y 30. weaponMax 9 uses rows at 230,
			// 130 and 30; 5 uses 130 and 30; 3 uses 30.
			if(world.getMechs()[0].weaponMax<7) yi=yi-100;if(world.getMechs()[0].weaponMax<4) yi=yi-100;
			for(int i=0;i<world.getMechs()[0].weaponMax;i++){				
				if(world.inputFire[i]){
					touchButtonFirePressed.setBounds((width/925f)*xi,(height/581f)*yi,bounds,bounds);
					touchButtonFirePressed.setColor(r,g,b,a2);
					touchButtonFirePressed.draw(batchInput);
				}else{
					touchButtonFire.setBounds((width/925f)*xi,(height/581f)*yi,bounds,bounds);
					touchButtonFire.setColor(r,g,b,a);
					touchButtonFire.draw(batchInput);
				}
				// Each button moves right by spacing times 140 plus 80. After every third button x
				// resets and y drops a row.
				xi=xi+(world.getHangar().androidButtonsSpacing*140)+80;
				if(i%3==2){
					xi=660-(world.getHangar().androidButtonsSpacing*280);
					yi=yi-100;
				}
			}
						
			xi=820;
			yi=330;		
			// The special button gets the same shifts as the grid, so it always sits one row above
			// the top fire row: 330 for nine weapons, 230 for five, 130 for three.
			if(world.getMechs()[0].weaponMax<7) yi=yi-100;if(world.getMechs()[0].weaponMax<4) yi=yi-100;
			if(world.inputSpecial){
				touchButtonSpecialPressed.setBounds((width/925f)*xi,(height/581f)*yi,bounds,bounds);
				touchButtonSpecialPressed.setColor(r,g,b,a2);
				touchButtonSpecialPressed.draw(batchInput);
			}else{
				touchButtonSpecial.setBounds((width/925f)*xi,(height/581f)*yi,bounds,bounds);
				touchButtonSpecial.setColor(r,g,b,a);
				touchButtonSpecial.draw(batchInput);
			}
		}
	}
	
	/** Disposes the sprite batches, the reticle renderer and the fonts. */
	public void dispose(){
		// The camera is cleared here, so render must not be called after dispose.
		camera = null;	
		batchBGround.dispose();
		batchLevelBottom.dispose();
		batchMech.dispose();
		batchLevelTop.dispose();
		batchFGround.dispose();
		batchInput.dispose();
		batchChat.dispose();
		shpReticle.dispose();
		
		fontArial10.dispose();
		fontArial20.dispose();
		fontMechname.dispose();
		fontArmor.dispose();
		fontShield.dispose(); 
		fontWeaponName.dispose();
		fontWeaponInfoText.dispose();
		fontWeaponAmmo.dispose();
		fontWeaponSpecial.dispose(); 
		fontWeaponIds.dispose();
		fontArenaInfoBottomText.dispose();
		fontItemText.dispose();
	}	
	
	public void setSize(int w,int h){
		// The size is stored only; it is read during the next chat and touch-control drawing.
		this.width=w;
		this.height=h;
	}
	
	/**
	 * Text and language lookups go through the account's current Language, so a language switch
	 * applies on the next frame.
	 */
	private final String getText(String key,Object... params){
		return world.getAccount().getLanguage().getText(key,params);
	}
	private final Language getLanguage(){
		return world.getAccount().getLanguage();
	}
	private final String cutStr(String text,int length){
		return world.getAccount().getLanguage().cutStr(text,length);
	}
}
