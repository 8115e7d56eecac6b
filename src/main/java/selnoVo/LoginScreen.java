/*
 * Runs the start screen in three stages: a sound-volume prompt, an animated intro, then username
 * and password entry. The inVolumeMenu and introPlaying flags pick the stage. update advances that
 * stage, running four steps per frame while the intro is being skipped. paint draws the matching
 * picture, and processSoftKeys turns key states into stage changes. The intro moves through phase
 * values 0 to 3, keeping birds, bubbles and missiles in Vectors drawn from static sprite sheets
 * that are released when it ends. Login and registration check the two fields, connect to the
 * server when not yet connected, then send the request.
 */
package selnoVo;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Background;
import unnamed.NetworkConnection;
import unnamed.DeviceInfo;
import unnamed.Fonts;
import unnamed.NetworkSession;
import unnamed.AvatarCache;
import unnamed.MenuItem;
import unnamed.SoundPlayer;
import unnamed.SpriteSheet;
import unnamed.TextField;
import unnamed.LocaleText;

public final class LoginScreen extends BaseScreen
{

    public TextField userField;
    public TextField passField;
    /**
     * 0 means the username field has focus and 1 the password field. It decides which field
     * receives typed keys and whose soft key becomes the right soft key.
     */
    int selectedIndex;
    /**
     * Final x that both fields slide towards. Their labels are drawn 56 pixels to the left of it.
     */
    private int fieldX;
    private int fieldWidth;
    public static Image coverImage;
    private static Image birdImage;
    /**
     * While progressActive is set, update raises progressValue by 2 per step up to progressMax,
     * and paint shows it as a percentage in the message box.
     */
    public static boolean progressActive;
    public static int progressValue = 0;
    public static int progressMax = 25;
    private boolean introPlaying;
    private boolean birdFlying;
    private boolean cloudsVisible;
    /**
     * Starts true, so the screen opens on the volume prompt.
     */
    public boolean inVolumeMenu;
    private boolean fastForward;
    /**
     * 0 while the bird drops birds, 1 while the bird and ship climb, 2 while the dropped birds
     * fall and turn into missiles, and 3 while the cover rises into place.
     */
    private int phase;
    private int birdX;
    private int birdY;
    private int birdVelX;
    private int birdVelY;
    private int sceneY;
    private int sceneX;
    private int coverX;
    private int coverY;
    /**
     * Parallel arrays for the four clouds. Even indexes use the first cloud image and move twice
     * as fast; odd indexes use the second image.
     */
    private int cloudX[];
    private int cloudY[];
    private int cloudVelX[];
    private int cloudVelY[];
    private static SpriteSheet bubbleSprites;
    private static SpriteSheet birdSprites;
    private static SpriteSheet missileSprites;
    private Image shipImage;
    private Image planeImage;
    private Vector bubbles;
    private Vector birds;
    private Vector missiles;
    String statusText;
    private int phaseTimer;
    /**
     * A percentage from 0 to 100, changed in steps of 10. It is static, so it outlives this
     * screen.
     */
    private static int soundVolume = 50;

    public final void activate()
    {
        layoutFields();
        super.activate();
    }

    public LoginScreen()
    {
        statusText = "";
        inVolumeMenu = true;
        phase = 0;
        // A stored 0 is read as unset and becomes 50. Declining sound saves 0, so the next start
        // shows 50 again.
        soundVolume = AvatarCache.readByte("sound");
        if(soundVolume == 0)
            soundVolume = 50;
        shipImage = Resources.shipImage;
        // The extra plane image is loaded only for provider 5. If loading fails, planeImage stays
        // null and paint skips it.
        if(TerrainMidlet.providerId == 5)
            try
            {
                planeImage = Image.createImage("/vmb.png");
            }
            catch(IOException e) { }
        // The ship starts 50 pixels below the screen and climbs into view during phase 1.
        sceneY = BaseScreen.screenHeight + 50;
        
        sceneX = Game.centerX;
        
        coverX = Game.centerX;
        
        coverY = BaseScreen.screenHeight + 15;
        
        birdImage = Resources.birdImage;
        // The bird starts just past the left edge and flies right at 2 pixels per step.
        birdX = -birdImage.getWidth();
        birdY = 20;
        birdVelX = 2;
        
        birdFlying = true;
        
        cloudX = new int[] {
                BaseScreen.screenWidth, BaseScreen.screenWidth + 100, BaseScreen.screenWidth - 10, BaseScreen.screenWidth + 50
            };
        
        cloudY = new int[] {
                40, 70, 90, 160
            };
        cloudVelX = new int[] {
                -5, -3, -4, -3
            };
        // Vertical cloud speeds start at zero, so clouds only drift left until phase 1 makes them
        // rise.
        cloudVelY = new int[4];
        
        cloudsVisible = true;

        bubbleSprites = new SpriteSheet(Resources.bubbleImage, 14, 15);
        birdSprites = new SpriteSheet(Resources.birdFrames, 24, 24);
        missileSprites = new SpriteSheet(Resources.missileImage, 59, 64);
        bubbles = new Vector();
        birds = new Vector();
        missiles = new Vector();
        
        coverImage = Resources.coverImage;
           
        Resources.graphicStyle = (byte)AvatarCache.readByte("graphic");
        
        // RGB drawing is on when the stored byte is 0, which includes a value that was never
        // saved.
        Prefs.drawRgb = AvatarCache.readByte("drawRGB") == 0;
        // The field width is clamped to 70..99. For a 176-pixel screen: 146 is cut to 99, and
        // fieldX = ((176 - 99) >> 1) + 29 = 38 + 29 = 67.
        fieldWidth = BaseScreen.screenWidth - 30;
        if(fieldWidth < 70)
            fieldWidth = 70;
        if(fieldWidth > 99)
            fieldWidth = 99;
        fieldX = (BaseScreen.screenWidth - fieldWidth >> 1) + 29;
        userField = new TextField();
        // The username field sits one line plus 9 pixels above the centre and the password field 4
        // pixels above it, so the two rows stack.
        userField.y = Game.centerY - lineHeight - 9;
        userField.width = fieldWidth;
        userField.height = lineHeight + 2;
        userField.focused = true;
        userField.setInputMode(3);
        passField = new TextField();
        passField.y = Game.centerY - 4;
        passField.width = fieldWidth;
        passField.height = lineHeight + 2;
        passField.focused = false;
        passField.setInputMode(2);
        // Both fields are refilled from the texts saved under these keys.
        userField.setText(AvatarCache.readText("caroun"));
        passField.setText(AvatarCache.readText("caropass"));
        // Puts the fields off-screen so that they slide in once the intro is over.
        layoutFields();
        selectedIndex = 0;
        // The centre soft key logs in. The left soft key opens the menu.
        centerSoftKey = new MenuItem(LocaleText.centerKeyLabel(), new LoginAction(this));
        leftSoftKey = new MenuItem("Menu", new LoginMenuAction(this));
    }

    public final void update()
    {
        // Skipping the intro replays four ordinary steps per frame, so every timer and speed below
        // runs four times faster.
        int steps = fastForward ? 4 : 1;
        for(int i = 0; i < steps; i++)
        {
            if(cloudsVisible)
            {
                for(int j = 0; j < 4; j++)
                {
                    // The speed factor 2 - j % 2 is 2 for even clouds and 1 for odd ones. For
                    // example, cloud 0 at -5 moves 10 pixels left per step.
                    cloudX[j] += cloudVelX[j] * (2 - j % 2);
                    cloudY[j] += cloudVelY[j] * (2 - j % 2);
                    // In phase 0 a cloud that has left the left edge wraps to 50 pixels past the
                    // right edge.
                    if(phase == 0 && cloudX[j] + Background.cloudImages[j % 2].getWidth() < 0)
                        cloudX[j] = BaseScreen.screenWidth + 50;
                    // In phase 1 a cloud that has risen off the top comes back below the screen,
                    // staggered by 30 pixels per index. It then rises straight up at 10 per step
                    // (20 for even clouds), with x taken from the frame count.
                    if(phase == 1 && cloudY[j] + Background.cloudImages[j % 2].getHeight() < 0)
                    {
                        cloudY[j] = BaseScreen.screenHeight + j * 30;
                        cloudVelY[j] = -10;
                        cloudVelX[j] = 0;
                        cloudX[j] = Game.frameCount % 100 + j * 30;
                    }
                }
            }
            if(inVolumeMenu)
            {
                Background.update();
            } else
            if(introPlaying)
            {
                // birdFlying turns false once the bird is fully above the top edge. After that,
                // only the dropped birds, bubbles and missiles keep moving.
                if(birdFlying)
                {
                    birdX += birdVelX;
                    birdY += birdVelY;
                    if(birdY < -birdImage.getHeight())
                        birdFlying = false;
                    // Two bubble trails spawn behind the bird, one every 5th frame and one every
                    // 7th.
                    if(Game.frameCount % 5 == 0)
                        bubbles.addElement(new IntroSprite(this, birdX - 15, birdY + 18));
                    if(Game.frameCount % 7 == 0)
                        bubbles.addElement(new IntroSprite(this, birdX - 10, birdY + 13));
                    // Once the bird is past centerX - 120 it drops a bird every 8th frame, up to 8
                    // birds. The eighth drop starts phase 1: the bird climbs at 8 per step and the
                    // first two clouds start rising.
                    if(birdX > Game.centerX - 120 && birds.size() < 8)
                        if(Game.frameCount % 8 == 0)
                        {
                            birds.addElement(new Bird(this, birdX + 24, birdY + 28, birds.size()));
                            if(birds.size() == 8)
                            {
                                phase = 1;
                                birdVelY = -8;
                                for(int k = 0; k < 2; k++)
                                    cloudVelY[k] = -8;

                            }
                        }
                }
                for(int j = 0; j < bubbles.size(); j++)
                {
                    IntroSprite bubble = (IntroSprite)bubbles.elementAt(j);
                    bubble.frame++;
                    // A bubble shows frames 1 to 3 and is removed when its frame reaches 4.
                    if(bubble.frame == 4)
                        bubble.owner.bubbles.removeElement(bubble);
                }

                for(int j = 0; j < birds.size(); j++)
                {
                    Bird bird = (Bird)birds.elementAt(j);
                    // Fall speed is bird.speed plus (8 - index) >> 1 plus a per-phase bonus of 4,
                    // 0 or 8. For example, bird 0 in phase 0 falls speed + 4 + 4, and bird 7 falls
                    // speed + 4 + 0.
                    if(bird.owner.phase == 0)
                        bird.y += bird.speed + 4 + (8 - bird.index >> 1);
                    else
                    if(bird.owner.phase == 1)
                        bird.y += bird.speed + (8 - bird.index >> 1);
                    else
                    if(bird.owner.phase == 2)
                    {
                        bird.y += bird.speed + 8 + (8 - bird.index >> 1);
                        int offset;
                        // In phase 2 a bird that has fallen 0 to 29 pixels below the bottom edge
                        // is swapped for a missile drawn 60 pixels above it.
                        if((offset = bird.y - BaseScreen.screenHeight) >= 0 && offset < 30)
                        {
                            bird.owner.missiles.addElement(new IntroSprite(bird.owner, bird.x, bird.y - 60));
                            bird.owner.birds.removeElement(bird);
                        }
                    }
                    // Falling birds also leave bubbles every 5th frame and flip between wing
                    // frames 0 and 1 every 3rd frame.
                    if(Game.frameCount % 5 == 0)
                        bird.owner.bubbles.addElement(new IntroSprite(bird.owner, bird.x - 3, bird.y - 3));
                    if(Game.frameCount % 3 == 0)
                        bird.frame = bird.frame != 0 ? 0 : 1;
                }

                for(int j = 0; j < missiles.size(); j++)
                {
                    IntroSprite missile = (IntroSprite)missiles.elementAt(j);
                    missile.frame++;
                    // A missile shows frames 1 to 4 and is removed at frame 5.
                    if(missile.frame == 5)
                        missile.owner.missiles.removeElement(missile);
                }

                if(phase == 1)
                {
                    // In phase 1 the ship drifts 1 pixel left and 5 up per step. Once it is fully
                    // above the top, phase 2 starts, the first two clouds slow to -4, and a
                    // 20-step countdown begins.
                    sceneX--;
                    sceneY -= 5;
                    if(sceneY < -shipImage.getHeight())
                    {
                        phase = 2;
                        for(int k = 0; k < 2; k++)
                            cloudVelY[k] = -4;

                        phaseTimer = 20;
                    }
                }
                if(phaseTimer > 0)
                {
                    phaseTimer--;
                    if(phaseTimer == 0)
                    {
                        // The intro is over: release its sprites and images.
                        phase = 3;
                        if(bubbleSprites != null)
                            bubbleSprites.release();
                        if(missileSprites != null)
                            missileSprites.release();
                        if(birdSprites != null)
                            birdSprites.release();
                        bubbleSprites = null;
                        missileSprites = null;
                        birdSprites = null;
                        birdImage = null;
                        shipImage = null;
                    }
                }
                if(phase == 3)
                {
                    // The cover rises 5 pixels per step, which is 20 per frame when
                    // fast-forwarding.
                    coverY -= 5;
                    int limit;
                    // The cover stops 40 pixels above the username field. That ends the intro and
                    // hands the right soft key to the focused field.
                    if(coverY < (limit = userField.y - 40))
                    {
                        coverY = limit;
                        introPlaying = false;
                        fastForward = false;
                        rightSoftKey = selectedIndex == 0 ? userField.softKey : passField.softKey;
                    }
                }
            } else
            {
                Background.update();
                // Each field closes half its remaining gap to fieldX per step. For example, the
                // username field at -67 with a target of 67 moves to 0, then to 33.
                if(userField.x != fieldX)
                    userField.x += fieldX - userField.x >> 1;
                if(passField.x != fieldX)
                    passField.x += fieldX - passField.x >> 1;
                userField.update();
                passField.update();
                if(progressActive)
                {
                    progressValue += 2;
                    if(progressValue > progressMax)
                        progressValue = progressMax;
                }
            }
        }

    }

    public final void onKeyPressed(int keyCode)
    {
        // Typed keys reach the focused field only when no dialog is open. The base screen always
        // sees the key.
        if(Game.activeDialog == null)
            if(selectedIndex == 0)
                userField.keyPressed(keyCode);
            else
                passField.keyPressed(keyCode);
        super.onKeyPressed(keyCode);
    }

    public final void paint(Graphics g)
    {
        g.setColor(0x64cffd);
        g.fillRect(0, 0, screenWidth, screenHeight);
         drawBottomBar(g);

        for(int i = 0; i <= BaseScreen.screenWidth; i += 32)
            g.drawImage(RoomScreen.tileImage, i, BaseScreen.screenHeight - 62, 0);

        if(inVolumeMenu)
        {
            Background.paint(g);
            int top = Game.centerY - 38;
            Fonts.font.drawString(g, LocaleText.soundLabel(), Game.centerX, top, 2);
            Fonts.font.drawString(g, soundVolume + "%", Game.centerX, top + 18, 2);
            // Two differently transformed copies of one 13x11 arrow sit 30 pixels either side of
            // the percentage. The frame count shifts them by 0 to 2 pixels so they wobble.
            g.drawRegion(RoomScreen.tileImages[3], 0, 0, 13, 11, 4, (Game.centerX - 30) + (Game.frameCount % 3), top + 27, 3);
            g.drawRegion(RoomScreen.tileImages[3], 0, 0, 13, 11, 7, (Game.centerX + 30) - (Game.frameCount % 3), top + 27, 3);

            Fonts.font.drawString(g, LocaleText.yesLabel(), 3, BaseScreen.screenHeight - 17, 0);
            Fonts.font.drawString(g, LocaleText.noLabel(), BaseScreen.screenWidth - 3, BaseScreen.screenHeight - 17, 1);

            // The logo is drawn only on screens wider than 200 pixels.
            if(BaseScreen.screenWidth > 200)
                g.drawImage(Resources.logoGameImage, Game.centerX, 10, 3);
        } else
        if(introPlaying)
        {
            g.drawImage(Background.titleImage, 30, 40, 0);
            if(!fastForward)
                Fonts.font.drawString(g, LocaleText.skipLabel(), BaseScreen.screenWidth - 3, BaseScreen.screenHeight - 17, 1);
            // The clip keeps the intro scene out of the bottom 20 pixels, where the skip label and
            // bar are drawn.
            g.setClip(0, 0, BaseScreen.screenWidth, BaseScreen.screenHeight - 20);
            g.drawImage(coverImage, coverX, coverY, 3);
            // The ship and bird images are nulled when phase 3 starts, so these checks stop
            // drawing them.
            if(shipImage != null)
                g.drawImage(shipImage, sceneX - 40, (sceneY - 20) + Game.frameCount % 6 / 2, 0);
            if(planeImage != null)
                g.drawImage(planeImage, (BaseScreen.screenWidth - sceneX) - 30, sceneY + Game.frameCount % 10 / 2, 0);
            if(birdFlying)
            {
                if(birdImage != null)
                    g.drawImage(birdImage, birdX, birdY + Game.frameCount % 8 / 3, 0);
            }
            paintBirds(g);
            if(cloudsVisible)
                paintClouds(g);
            paintBubbles(g);
            paintMissiles(g);
        } else
        {
            
            Fonts.smallFont.drawString(g, "1.6.5", BaseScreen.screenWidth - 2, 2, 1);
            Background.paint(g);
            if(cloudsVisible)
                paintClouds(g);
            g.drawImage(coverImage, coverX, coverY, 3);
            Fonts.font.drawString(g, LocaleText.usernameLabel() + ":", userField.x - 56, userField.y + 4, 0);
            userField.paint(g);

             g.setClip(0, 0, BaseScreen.screenWidth, BaseScreen.screenHeight);
            Fonts.font.drawString(g, LocaleText.passwordLabel() + ":", passField.x - 56, passField.y + 4, 0);
            Fonts.font.drawString(g, LocaleText.firstHintText(), fieldX - 56, Game.centerY + 36, 0);
            Fonts.font.drawString(g, LocaleText.secondHintText(), fieldX - 56, Game.centerY + 50, 0);
            passField.paint(g);


            super.paint(g);
            // While a progress value is active, the message box is shown again on every paint with
            // the current percentage.
            if(progressActive)
                Game.messageBox.show(LocaleText.progressLabel() + " " + progressValue + "%", null, null, null);
        }
    }

    private void paintBirds(Graphics graphics)
    {
        // After the intro ends, the sprite sheets are null, so each of these painters draws
        // nothing.
        if(birdSprites != null)
        {
            int j;
            for(j = 0; j < birds.size(); j++)
            {
                Bird bird = (Bird)birds.elementAt(j);
                birdSprites.drawFrame(bird.frame, bird.x, bird.y, 0, 0, graphics);
            }

        }
    }

    private void paintBubbles(Graphics graphics)
    {
        if(bubbleSprites != null)
        {
            int i;
            for(i = 0; i < bubbles.size(); i++)
            {
                IntroSprite bubble = (IntroSprite)bubbles.elementAt(i);
                bubbleSprites.drawFrame(bubble.frame, bubble.x, bubble.y, 0, 0, graphics);
            }

        }
    }

    private void paintMissiles(Graphics graphics)
    {
        if(missileSprites != null)
        {
            int i;
            for(i = 0; i < missiles.size(); i++)
            {
                IntroSprite missile = (IntroSprite)missiles.elementAt(i);
                missileSprites.drawFrame(missile.frame, missile.x, missile.y, 0, 0, graphics);
            }

        }
    }

    private void paintClouds(Graphics graphics)
    {
        for(int i = 0; i < 4; i++)
            graphics.drawImage(Background.cloudImages[i % 2], cloudX[i], cloudY[i], 0);

    }

    public final void processSoftKeys()
    {
        // Up or down switches focus between the fields at any time after the volume prompt,
        // including during the intro. The right soft key follows the focused field.
        if((Game.keyStates[2] || Game.keyStates[8]) && !inVolumeMenu)
        {
            resetKeyStates();
            if(selectedIndex == 0)
            {
                selectedIndex = 1;
                userField.focused = false;
                passField.focused = true;
                rightSoftKey = passField.softKey;
            } else
            {
                selectedIndex = 0;
                userField.focused = true;
                passField.focused = false;
                rightSoftKey = userField.softKey;
            }
        }
        if(inVolumeMenu)
        {
            // Key 12 keeps the chosen volume and key 13 mutes. Both start intro music, apply the
            // volume to both players, save it, and begin the intro.
            if(Game.keyStates[12])
            {
                inVolumeMenu = false;
                introPlaying = true;
                TerrainMidlet.selectMusic(0);
                TerrainMidlet.startSound();
                TerrainMidlet.setVolume(soundVolume);
                SoundPlayer.setVolume(soundVolume);
                AvatarCache.saveByte("sound", soundVolume);
                resetKeyStates();
            }
            if(Game.keyStates[13])
            {
                inVolumeMenu = false;
                introPlaying = true;
                TerrainMidlet.selectMusic(0);
                TerrainMidlet.startSound();
                soundVolume = 0;
                TerrainMidlet.setVolume(soundVolume);
                SoundPlayer.setVolume(soundVolume);
                AvatarCache.saveByte("sound", soundVolume);
                resetKeyStates();
            }
            // Keys 4 and 6 lower or raise the volume by 10, clamped to 0..100. Each press is
            // counted once because the key states are reset.
            if(Game.keyStates[4])
            {
                soundVolume -= 10;
                if(soundVolume < 0)
                    soundVolume = 0;
                resetKeyStates();
            }
            if(Game.keyStates[6])
            {
                soundVolume += 10;
                if(soundVolume > 100)
                    soundVolume = 100;
                resetKeyStates();
            }
        } else
        if(introPlaying)
        {
            // During the intro, key 13 turns on fast-forward. update clears it when the cover
            // settles.
            if(Game.keyStates[13])
            {
                fastForward = true;
                resetKeyStates();
            }
        } else
        if(fastForward)
        {
        } else
        {
            // The base soft-key handling runs only once the intro has finished.
            super.processSoftKeys();
        }
    }

    private void layoutFields()
    {
        // The username field starts off the left edge and the password field off the right edge,
        // so they slide in from opposite sides. activate calls this each time the screen is shown.
        userField.x = -fieldX;
        passField.x = BaseScreen.screenWidth + fieldX;
    }


    // Opens the server connection and sends the client information.
    public static void connectToServer() 
    {

        // The order is: connect to host and port, send the provider id, then send the device data
        // that a new DeviceInfo collects into its static data.
        Game.showWaiting(LocaleText.connectingText());
        NetworkConnection.getInstance().connect("socket://" + TerrainMidlet.host + ":" + TerrainMidlet.port);
        NetworkSession.getInstance().sendProviderId(TerrainMidlet.providerId);
        new DeviceInfo();
        GameUtils.log("DATA= "+DeviceInfo.data);
        NetworkSession.getInstance().sendDeviceData(DeviceInfo.data);

    }


    protected final void showPrompt(final String message)
    {
        // Asks for confirmation. Yes sends the given message through SendMessageAction, and no
        // runs ShowMessageAction.
        Game.showConfirm(LocaleText.smsConfirmText(), new SendMessageAction(this, message), new ShowMessageAction());

    }

    protected final void onRegister()
    {

       // The username is lowercased and trimmed before the check, but the password is used as
       // typed. An empty password opens a box whose OK moves focus to the password field.
       String userName = userField.getText().toLowerCase().trim();
       String password= passField.getText();
       if(userName.equals(""))
       {
            Game.showMessage(LocaleText.emptyUsernameText());

       }else
       if(password.equals(""))
       {
            Game.messageBox.show(LocaleText.emptyPasswordText(), null, new MenuItem("OK", new FocusPasswordAction(this)), null);
            Game.activeDialog = Game.messageBox;
       }else
       {
           
            // When both fields are filled, the password has to be typed again in an input dialog
            // with the same input mode as the password field.
            Game.inputDialog.show(LocaleText.retypePasswordPrompt(), new CheckPasswordAction(this), new CancelAction(), 2);
            Game.activeDialog = Game.inputDialog;
       }
          
    }

    protected final void requestRegistration()
    {
      // Connecting shows its own waiting text; an existing connection shows the loading text
      // instead. Either way the lowercased username is sent next.
      if(!NetworkConnection.getInstance().connected)
            connectToServer();
       else
            Game.showWaiting(LocaleText.loadingText());
       NetworkSession.getInstance().sendUsername(userField.getText().toLowerCase());    
    }

    protected final void onLogin()
    {
       // Uses the same empty-field checks as onRegister but with different message texts.
       String userName = userField.getText().toLowerCase().trim();
       String password= passField.getText();
       if(userName.equals(""))
       {
            Game.showMessage(LocaleText.registerEmptyUsernameText());

       }
    
       else if(password.equals(""))
       {
            Game.messageBox.show(LocaleText.registerEmptyPasswordText(), null, new MenuItem("OK", new FocusPasswordAction(this)), null);
            Game.activeDialog = Game.messageBox;
       }

       else
       {
          // When not yet connected, this connects first. The trimmed, lowercased username and the
          // password as typed are then sent.
          if(!NetworkConnection.getInstance().connected)
              connectToServer();
          else
              Game.showWaiting(LocaleText.loggingInText());
           // Logging in sends the same client version string that paint shows.
           NetworkSession.getInstance().sendCredentials(userName, passField.getText(),"1.6.5");
       }
    }

}
